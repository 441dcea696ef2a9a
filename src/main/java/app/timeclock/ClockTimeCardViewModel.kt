package app.timeclock

import app.attachments.DateListener
import app.attachments.withAttachmentFallback
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.clockin2.TimeCardDetailUseCase
import app.clockin2.TimeCardSyncUseCase
import app.di.timecard.CurrentTimeCardCache
import app.note.model.AttachmentState
import app.note.model.Note
import app.note.model.Attachment as NoteAttachment
import app.note.model.NoteType
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import app.notes2.DownloadAttachmentUseCase
import app.notes2.RemoveAttachmentUseCase
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry

/**
 * The running time card's notes on the Clock tab (ClockNoteListFragment): the card comes from the current time card
 * cache, its notes from the stand-in; a note is added, opened to edit or delete, or its file downloaded and opened,
 * through the notes navigator, whose answers update the list. The tab's visited sites and live location map
 * (ClockSiteVisitFragment, ClockLocationTrackingFragment) read the same card, and its trip on request.
 */
class ClockTimeCardViewModel(
    initialState: ClockTimeCardState,
    employeeCache: EmployeeCache,
    timeCardCache: CurrentTimeCardCache,
    private val getTimeCardNotes: TimeCardSyncUseCase,
    private val downloadAttachment: RemoveAttachmentUseCase,
    private val openAttachment: DownloadAttachmentUseCase,
    private val getTimeCardTrip: TimeCardDetailUseCase,
    override val store: DateListener,
) : BaseViewModel<ClockTimeCardState>(
    // the employee and the card known now, so that the screen decides at once whether a note may be added
    initialState.copy(
        currentEmployee = employeeCache.peekValue(),
        timeCardRequest = timeCardCache.peekValue()?.let { SuccessResult(it) } ?: EmptyItemModel,
    ),
) {

    init {
        observeState(employeeCache.valueChanges()) { employee -> copy(currentEmployee = employee) }
        // a new card drops the notes of the last one
        observeState(timeCardCache.valueChanges()) { card ->
            if (card.id == timeCard?.id) copy(timeCardRequest = SuccessResult(card))
            else copy(timeCardRequest = SuccessResult(card), notesRequest = EmptyItemModel, tripRequest = EmptyItemModel)
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        with(registry) {
            registerResultHandler(NoteItemPendingAction::class) { note: Note? -> setState { withNote(note!!) } }
            registerResultHandler(NoteChangePendingAction::class) { change: NoteChangePendingAction.NoteChange? ->
                setState { applyNoteResult(change!!) }
            }
        }
    }

    fun reloadTimeCardNotes() = withState { state ->
        if (state.notesRequest is LoadingState) return@withState
        val organization = state.currentEmployee?.organization ?: return@withState
        val timeCard = state.timeCard ?: return@withState
        getTimeCardNotes.sync(organization, timeCard).execute { copy(notesRequest = it) }
    }

    fun loadTrip() = withState { state ->
        if (state.tripRequest is LoadingState) return@withState
        val organization = state.currentEmployee?.organization ?: return@withState
        val timeCard = state.timeCard ?: return@withState
        execute(getTimeCardTrip.load(organization, timeCard), ClockTimeCardState::tripRequest) { copy(tripRequest = it) }
    }

    /** A new note of the running card. */
    fun addNote() = withState { state ->
        val timeCardId = state.timeCard?.id ?: return@withState
        store.onCommand(NoteItemPendingAction(timeCardId, NoteType.TimeCard))
    }

    /** A note opened to edit or delete. */
    fun viewNote(note: Note) = store.onAction(NoteChangePendingAction(note))

    /** A note's file is downloaded; a second tap while one downloads is ignored. */
    fun downloadAttachment(attachment: NoteAttachment) = withState { state ->
        if (state.downloadRequest is LoadingState) return@withState
        setState { copy(downloadRequest = EmptyItemModel) }
        observeState(downloadAttachment.removeAttachment(attachment).withAttachmentFallback(attachment)) { request ->
            copy(downloadRequest = request)
        }
    }

    /** The downloaded file opens, once. */
    fun openAttachment() = withState { state ->
        val attachment = state.downloadRequest.value as? AttachmentState.Complete ?: return@withState
        setState { copy(downloadRequest = EmptyItemModel) }
        openAttachment.downloadAttachment(attachment)
    }

    fun navigateBack() = store.showNone()

    companion object : AbstractViewModelFactory(ClockTimeCardViewModel::class)
}
