/*
 * Shows a time card's notes in a refreshable list and handles downloading note attachments, with
 * all data coming from ClockTimeCardViewModel state. onCreate subscribes to that state: the time
 * card and notes request drive list rendering, and each download result either opens the
 * attachment or shows an error with a retry. onViewCreated registers the list component, photo
 * gallery and alert presenter in stateHolder, and findComponent later reads them from there. A
 * lookup before they are registered returns null, or throws if the registry is strict. Toolbar,
 * back-press and button clicks are forwarded to the view model.
 */
package com.elvotec.crew.features.autoclock.presentation

import app.common.clicks
import app.common.navigationClicks
import app.note.model.AttachmentState
import app.note.model.Note
import app.note.model.Attachment as NoteAttachment
import app.timeclock.ClockTimeCardState
import app.timeclock.ClockTimeCardViewModel
import app.ui.binding.ClockNotesListFragmentBinding
import app.ui.gallery.AlertPresenter
import app.ui.gallery.PhotoGalleryPresenter
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.elvotec.core.presentation.component.RefreshableListComponent
import app.auth.model.Async
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.features.projects.presentation.summary.segment.onEach
import timber.log.Timber
import timecard.ui.NoteItemModel2
import android.os.Bundle
import android.view.View
import java.util.TimeZone

class ClockNoteListFragment : BaseFragment<ClockNotesListFragmentBinding>(ClockNotesListFragmentBinding::inflate) {
    private val viewModel: ClockTimeCardViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindPendingActions(viewModel)

        // Notes are rendered only once the time card is loaded, because its time zone is passed to
        // every note item.
        onEach(viewModel, ClockTimeCardState::timeCard, ClockTimeCardState::notesRequest) { timeCard, notesRequest ->
            if (timeCard != null) {
                bindNotes(notesRequest, timeCard.timeZone)
            }
        }

        // UniqueOnly keeps the same download result from being handled again when the view is
        // recreated.
        onEach(viewModel, ClockTimeCardState::downloadRequest, UniqueOnly("downloadRequest")) { result ->
            findComponent<AlertPresenter>()?.handleRequest(result)

            // The alert presenter sees each result first. A success then opens the attachment, and
            // a failure shows an error.
            when (result) {
                is SuccessResult -> {
                    viewModel.openAttachment()
                }

                is FailResult -> {
                    // The failed request's value carries the attachment state, so the retry can
                    // re-run the same download. If there is no attachment, no retry is offered.
                    val attachmentState = result.value as AttachmentState?
                    val attachment = attachmentState?.attachment
                    showError(
                        result.error,
                        retry = if (attachment != null) {
                            { onAttachmentClicked(attachment) }
                        } else {
                            null
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is read once per view creation, so the FAB wiring and button visibility do not
        // follow later permission changes.
        val canAddNote = currentState(viewModel).canPerformClockAction()

        setBackPressHandler {
            viewModel.navigateBack()
        }

        // These components must be added here, because the state callbacks and click handlers
        // reach them only through findComponent.
        val registry = stateHolder
        registry.add(
            RefreshableListComponent(
                binding = binding.refreshableList,
                fab = if (canAddNote) binding.addNoteButton else null,
                onRefresh = viewModel::reloadTimeCardNotes,
            ),
        )
        registry.add(PhotoGalleryPresenter(this))
        registry.add(AlertPresenter(this))

        val subscriptions = disposables
        subscriptions.add(
            binding.toolbar
                .navigationClicks()
                .subscribe { viewModel.navigateBack() },
        )
        subscriptions.add(
            binding.addNoteButton
                .clicks()
                .subscribe { viewModel.addNote() },
        )

        if (!canAddNote) {
            binding.addNoteButton.visibility = View.GONE
        }
    }

    private fun onAttachmentClicked(attachment: NoteAttachment) {
        // The alert presenter is reset before each new download request, including retries.
        findComponent<AlertPresenter>()?.reset()
        viewModel.downloadAttachment(attachment)
    }

    private fun onNotePhotoClicked(note: Note, starter: String) {
        val gallery = findComponent<PhotoGalleryPresenter>()
        // With no gallery registered, the photo click is ignored.
        if (gallery != null) {
            gallery.setPhotos(note.photos)
            gallery.show(starter)
        }
    }

    /**
     * The render callback returns false when there are no notes to show, and true after adding one
     * item per note.
     */
    private fun bindNotes(request: Async<*>, timeZone: TimeZone) {
        val component = findComponent<RefreshableListComponent>()

        if (component != null) {
            component.render(request) {
                @Suppress("UNCHECKED_CAST")
                val list = request.value as List<Note>?
                if (list.isNullOrEmpty()) {
                    // For an empty list, a successful request shows the empty placeholder. A
                    // request equal to EmptyItemModel triggers a reload instead, and any other
                    // state adds nothing.
                    when (request) {
                        is SuccessResult -> {
                            component.emptyItem(
                                this,
                                R.drawable.ic_assignment_24px,
                                R.string.empty_notes_title,
                                R.string.empty_notes_description,
                            )
                        }

                        EmptyItemModel -> {
                            viewModel.reloadTimeCardNotes()
                        }
                    }
                    return@render false
                }

                // Each note becomes one item keyed by its id. The change handler is set only for
                // notes the current state allows editing.
                list.forEach { note ->
                    NoteItemModel2()
                        .id(note.id)
                        .note(note)
                        .timeZone(timeZone)
                        .onChange(if (currentState(viewModel).canEditNote(note)) viewModel::viewNote else null)
                        .onDelete(::onNotePhotoClicked)
                        .onEdit(::onAttachmentClicked)
                        .run(this::add)
                }

                true
            }
        }
    }

    // Looks up a registered component; a missing one is only logged unless the registry is strict.
    private inline fun <reified T : Any> findComponent(): T? {
        val registry = stateHolder
        val type = T::class
        // A missing entry, or one of the wrong type, makes requireNotNull throw
        // IllegalArgumentException, which is caught below.
        return try {
            requireNotNull(registry.components[type] as? T) {
                "A component of ${type.simpleName} type has not been added"
            }
        } catch (error: Throwable) {
            if (registry.isStrict) {
                throw error
            }
            Timber.tag("ComponentRegistry").d(error)
            null
        }
    }

    /**
     * Left empty because rendering is driven by the onEach subscriptions set up in onCreate.
     */
    override fun invalidate() {
    }
}
