/*
 * Drives a note editing screen by keeping a NoteState, turning edits into create, update or delete
 * actions for the note use cases, and sending finished results to the navigator. Picked images and
 * camera shots arrive through shared result streams subscribed in init, and each success starts
 * location detection and photo upload. Uploads append photo names to state as they finish and keep
 * failed ones for a later retry. A detected location fills the work site selection only when none
 * is chosen, and a coordinates result opens project search. Observers in init emit a change action
 * once a save or delete succeeds, so methods only store request results in state.
 */
package app.notes.edit

import android.app.Activity
import android.net.Uri
import app.access.Feature
import app.access.PersonalDetails
import app.access.ProfileInfo
import app.access.UpdateInfo
import app.attachments.NoteNavigator
import app.attachments.withAttachmentFallback
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.model.toSerializableList
import app.auth.storage.EmployeeCache
import app.auth.storage.OrgFeaturesCache
import app.camera.PermissionState
import app.camera.access.CameraAccessGate
import app.core.device.SelectImagesRequest
import app.core.device.TakePhotoRequest
import app.forms.LocationSearchParams
import app.forms.SearchSuggestion
import app.note.model.Attachment
import app.note.model.AttachmentState
import app.note.model.ResolvedLocation as GeofenceInfo
import app.note.model.Note
import app.note.model.NoteAction
import app.note.model.PhotoLocationResult as PhotoUploadResult
import app.notes.ui.NoteChangePendingAction
import app.notes2.CreateNoteUseCase
import app.notes2.DeleteNoteUseCase
import app.notes2.DownloadAttachmentUseCase
import app.notes2.PhotoLocationResolver
import app.notes2.PhotoUploadUseCase
import app.notes2.RemoveAttachmentUseCase
import app.notes2.UpdateNoteUseCase
import app.permission.state.ResultState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import timber.log.Timber as a_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst
import recurrence.RecurringRule
import recurrence.TaskMutation.UpdateTask.UpdateType
import java.util.Date

/**
 * A null noteId in the state marks a new note, and createNoteAction then builds a Create action. A
 * set noteId leads to Update or Delete.
 */
class NoteViewModel constructor(
    initialState: NoteState,
    private val selectImagesRequest: SelectImagesRequest,
    private val takePhotoRequest: TakePhotoRequest,
    private val uploadNotePhotos: PhotoUploadUseCase,
    private val updateNote: UpdateNoteUseCase,
    private val createNote: CreateNoteUseCase,
    private val deleteNote: DeleteNoteUseCase,
    private val downloadAttachment: RemoveAttachmentUseCase,
    private val openAttachment: DownloadAttachmentUseCase,
    private val employeeCache: EmployeeCache,
    private val orgFeatureCache : OrgFeaturesCache,
    private val autoDetectNoteLocation: PhotoLocationResolver,
    private val resolveCameraAccess : CameraAccessGate,
    private val navigator: NoteNavigator
) : BaseViewModel<NoteState>(initialState) {

    init {
        val selectImages = selectImagesRequest.getSharedResult().subscribe {
            when (it) {
                is ResultState.Success -> {
                    // The success value is cast unchecked to List<Uri>. An empty pick starts
                    // neither a location lookup nor an upload.
                    if ((it.value as List<Uri>).isNotEmpty()) {
                        detectLocations(it.value as List<Uri>)
                        uploadAttachments(it.value as List<Uri>)
                    }
                }
            }
        }
        selectImages.addDisposable()
        val takePhoto = takePhotoRequest.getSharedResult().subscribe {
            if (it is ResultState.Success) {
                // A camera shot is located by the current place rather than by the file, and it is
                // uploaded as a one-element list.
                autoDetectLocation()
                uploadAttachments(listOf(it.value as Uri))
            }
        }
        takePhoto.addDisposable()

        // Runs on every state change. When both requests are successes, the save branch wins. An
        // existing note is wrapped as Updated, while a new note is emitted as the plain Note.
        onEach {
            if (it.saveRequest is SuccessResult) {
                val note = it.saveRequest.value
                val action =
                    if (it.noteId != null) NoteChangePendingAction.NoteChange.Updated(note) else note
                store.emit(action)
            } else if (it.deleteRequest is SuccessResult) {
                // deleteNote only starts a request when noteId is set, so checkNotNull holds for
                // states produced here.
                store.emit(NoteChangePendingAction.NoteChange.Deleted(checkNotNull(it.noteId)))
            }
        }
        // Watches only photoLocationsRequest. applyLocationResult leaves a Coordinates success
        // unresolved, so the user is sent to search with its query.
        onEach(NoteState::photoLocationsRequest) {
            if (it is SuccessResult) {
                val location = it.value
                // An ambiguous location opens the project search with its query
                if (location is GeofenceInfo.Coordinates) {
                    searchProjects(location.query)
                }
            }
        }
    }

    /**
     * A tagged tree is built on each access and applies to the next log call.
     */
    private val logger: a_2.Tree
        get() = a_2.tag("NoteViewModel")

    /**
     * Every emit, showNone and onToggle call in this class goes to the navigator passed in.
     */
    override val store: NoteNavigator get() = navigator

    /**
     * A search result replaces the work site selection. A null selection clears it.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(LocationSearchParams::class) { selection: SearchSuggestion? ->
            setState {
                copy(workSiteSelection = selection)
            }
        }
    }

    /**
     * Builds a Note locally, without any use case, for cases where the owner is missing. The audit
     * is a placeholder: profile 0, blank details and Date(0). A null noteId becomes id 0. With
     * isDelete, description, photos, attachments and location are blanked.
     */
    private fun createDraftNote(
        state: NoteState,
        isDelete: Boolean = false
    ): Note {
        val audit =
            UpdateInfo(ProfileInfo(0, PersonalDetails("", "", "", "", null)), Date(0))
        return if(isDelete) Note(
            state.noteId ?: 0,
            state.ownerId,
            state.type,
            audit,
            null,
            "",
            emptyList(),
            emptyList(),
            null,
            false
        ) else Note(
            state.noteId ?: 0,
            state.ownerId,
            state.type,
            audit,
            null,
            state.description,
            state.photos as List<String>,
            state.attachments as List<Attachment>,
            state.workSiteSelection?.toAttachmentSource(),
            false
        )
    }

    /**
     * Create is chosen whenever noteId is null, even with isDelete set, so delete callers must
     * check noteId first. Create carries ownerId, while Update does not.
     */
    private fun createNoteAction(
        state: NoteState,
        isDelete: Boolean = false,
        updateRecurringRule: RecurringRule.UpdateRecurringRule? = null,
    ): NoteAction {
        return if (state.noteId == null) {
            NoteAction.Create(
                ownerId = state.ownerId,
                type = state.type,
                description = state.description,
                photos = state.photos as List<String>,
                attachments = state.attachments as List<Attachment>,
                location = state.workSiteSelection?.toAttachmentSource(),
                recurringOptions = updateRecurringRule
            )
        } else {
            if(isDelete) NoteAction.Delete(
                ownerId = state.ownerId,
                noteId = state.noteId,
                type = state.type,
                recurringOptions = updateRecurringRule
            ) else NoteAction.Update(
                noteId = state.noteId,
                type = state.type,
                description = state.description,
                photos = state.photos as List<String>,
                attachments = state.attachments as List<Attachment>,
                location = state.workSiteSelection?.toAttachmentSource(),
                recurringOptions = updateRecurringRule
            )
        }
    }

    fun close() = store.showNone()

    /**
     * Clears only the work site selection and leaves the rest of the state as it is.
     */
    fun resetState2() = setState {
        copy(
            workSiteSelection = null
        )
    }

    /**
     * Does nothing for a note that has no id. With a missing owner, it emits a blank draft instead
     * of calling the use case.
     */
    fun deleteNote(updateType: UpdateType? = null) = withState {
        if (it.noteId != null) {
            if (it.isOwnerMissing) {
                store.emit(createDraftNote(it, true))
            } else {
                // The recurring rule is sent only for THIS_AND_FUTURE_TASKS. A null updateType or
                // any other type sends null.
                val rule = it.updateRecurringRule
                // The cast holds because noteId is non-null here, so createNoteAction picks
                // Delete. The result lands in deleteRequest, which the init observer turns into a
                // Deleted emission.
                reduceAfter(deleteNote.deleteNote(
                    createNoteAction(
                        state = it,
                        isDelete = true,
                        if (rule != null && updateType == UpdateType.THIS_AND_FUTURE_TASKS) rule else null
                    ) as NoteAction.Delete
                )) {
                    copy(
                        deleteRequest = it
                    )
                }
            }
        }
    }

    fun downloadAttachment(
        attachment: Attachment
    ) = withState {
        // A second tap while a request is loading is ignored rather than starting a parallel
        // request.
        if (it.downloadRequest is LoadingState) return@withState
        // Clear the state in case there is an active attachment
        setState {
            // Clearing first stops openAttachment from using a Complete result left from an
            // earlier attachment.
            copy(downloadRequest = EmptyItemModel)
        }
        observeState(
            downloadAttachment.removeAttachment(attachment).withAttachmentFallback(attachment)
        ) {
            copy(downloadRequest = it)
        }
    }

    /**
     * Acts only on a Complete result and clears it before handing it on. A repeated call without a
     * new download returns early.
     */
    fun openAttachment() = withState {
        val response = it.downloadRequest.value as? AttachmentState.Complete
            ?: return@withState
        // Clear the state in case there is an active attachment
        setState {
            copy(downloadRequest = EmptyItemModel)
        }
        openAttachment.downloadAttachment(response)
    }

    fun removeAttachment(
        attachment: Attachment
    ) = setState {
        // Drops every entry whose id matches. An unknown id leaves the contents unchanged.
        val files = attachments.filterTo(mutableListOf()) {
            (it as Attachment).id != attachment.id
        }
        copy(attachments = files.toSerializableList())
    }

    fun removeUrl(
        url: String
    ) = setState {
        // Removes every photo equal to url, duplicates included.
        val files = photos.filterTo(mutableListOf()) {
            it != url
        }
        copy(photos = files.toSerializableList())
    }

    private fun autoDetectLocation() = withState {
        // A selection that already exists, whether picked or detected earlier, is never
        // overwritten by detection.
        if(it.workSiteSelection != null) return@withState
        execute(autoDetectNoteLocation.locateCurrentPlace()) {
            applyLocationResult(this, it)
        }
    }
    private fun detectLocations(files: List<Uri>) = withState {
        // The check is repeated here because this method can be called without the caller's
        // emptiness check.
        if(files.isNotEmpty() && it.workSiteSelection == null) {
            execute(autoDetectNoteLocation.locatePhotos(files)) {
                applyLocationResult(this, it)
            }
        }
    }

    /**
     * A resolved place or project becomes the work site selection.
     */
    private fun applyLocationResult(
        state: NoteState,
        result: Async<GeofenceInfo>
    ): NoteState {
        // Loading and failure only record the request, and the selection stays untouched.
        return if (result is SuccessResult) {
            // Place and WorkSiteMatch set the selection. Other successes, such as Coordinates, are
            // only recorded so the init observer can react.
            when (val location = result.value) {
                is GeofenceInfo.Place -> state.copy(
                    workSiteSelection = SearchSuggestion.FromPlacePrediction(location.place),
                    photoLocationsRequest = result
                )
                is GeofenceInfo.WorkSiteMatch -> state.copy(
                    workSiteSelection = SearchSuggestion.FromWorkSiteProject(location.project),
                    photoLocationsRequest = result
                )
                else -> state.copy(photoLocationsRequest = result)
            }
        } else {
            state.copy(photoLocationsRequest = result)
        }
    }

    /**
     * Retries only the uploads that failed. uploadRequest holds the Failed list built by
     * uploadAttachments, and a null value returns early.
     */
    fun syncAttachments() = withState {
        val currentSelection =
            it.uploadRequest.value as List<PhotoUploadResult.Failed>?
                ?: return@withState
        if (currentSelection.isNotEmpty()) {
            // Each Failed carries back the Uri that was sent, so the same files are uploaded
            // again.
            uploadAttachments(currentSelection.map { it.value })
        }
    }

    fun updateDescription(
        description: String,
        updateType: UpdateType? = null
    ) {
        setState {
            copy(description = description)
        }
        withState { state ->
            if(state.isOwnerMissing) {
                store.emit(createDraftNote(state))
                return@withState
            }
            // While a save or upload is running, the text stays in state but is not sent. A later
            // call sends the latest text.
            if (state.saveRequest is LoadingState || state.uploadRequest is LoadingState) return@withState
            val rule = state.updateRecurringRule
            val action = createNoteAction(
                state = state,
                updateRecurringRule = if (rule != null && updateType == UpdateType.THIS_AND_FUTURE_TASKS) rule else null,
            )
            // isDelete is false here, so Delete never occurs. The else branch gives null, and the
            // check below then stops the call.
            val result = when (action) {
                is NoteAction.Update -> {
                    updateNote.updateNote(action)
                }
                is NoteAction.Create -> {
                    createNote.createNote(action)
                }
                else -> {
                    null
                }
            }
            if (result == null) return@withState
            execute(result) {
                copy(
                    saveRequest = it
                )
            }
        }
    }

    /**
     * Define filters for the UI to display proper results.
     *
     * The search is against the current organization
     * and of the correct work site feature when available.
     */
    fun searchProjects(query: String = "") {
        // Uses only the cached employee. When none is cached, it logs and returns without opening
        // search.
        val user = employeeCache.peekValue()
        if (user == null) {
            a_2.d(IllegalStateException("No employee available"))
        }
        user ?: return
        val filters = LocationSearchParams(
            typeId = user.organizationId,
            query = query
        )
        // False when the feature cache is empty as well as when the feature is absent.
        val isTimeSummaryAllowed =
            orgFeatureCache
                .peekValue()?.contains(Feature.PROJECT_TRACKING) == true
        store.onToggle(params = filters, useWorkSite = isTimeSummaryAllowed)
    }

    fun showPermissionDialog(
        activity: Activity
    ) {
        // The picked images come back through the selectImagesRequest subscription set up in init.
        selectImagesRequest.launchChooser(
            activity = activity,
            titleId = R.string.select_images_title,
            allowMultiSelection = true
        )
    }

    private fun uploadAttachments(
        files: List<Uri>
    ) {
        // Named results are appended to photos one by one as they arrive. Failures are collected
        // with buffer, and single(emptyList()) turns "no failures" into an empty list rather than
        // no item. For example, 3 files with 1 failure add 2 names, and uploadRequest then holds a
        // one-element list.
        execute(
            uploadNotePhotos.uploadPhotos(files)
                .doOnNext {
                    if (it is PhotoUploadResult.Named) {
                        setState {
                            copy(photos = (photos + it.value).toSerializableList())
                        }
                    }
                }
                .ofType(PhotoUploadResult.Failed::class.java)
                .buffer(files.size)
                .single(emptyList())
        ) {
            copy(
                uploadRequest = it
            )
        }
    }

    fun requestCameraAccess(
        activity: Activity
    ) {
        // The permission request is sent before the first result is awaited. Only Granted opens
        // the camera, and any other state is just logged.
        viewModelScope.launch {
            resolveCameraAccess.requestPermission()
            val resolution = resolveCameraAccess.results().awaitFirst()
            if(resolution == PermissionState.Granted) {
                takePhotoRequest.launchCamera(activity)
            } else {
                logger.i(
                    "User rejected camera access. Canceling camera access request"
                )
            }
        }
    }

    /**
     * The companion object acts as the view model factory.
     */
    companion object  : AbstractViewModelFactory(NoteViewModel::class)

}
