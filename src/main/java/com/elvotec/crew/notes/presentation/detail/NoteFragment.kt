/*
 * Edits an existing note or creates a new one. It shows the description, work-site field, photos
 * and file attachments from NoteViewModel's NoteState, and sends user actions back to the view
 * model. onCreate subscribes to the save, delete, upload and download results, and to results from
 * the this-and-future scope dialog, so failures appear as dialogs with retry actions.
 * onViewCreated fills the first values, registers the gallery and alert presenters in stateHolder,
 * and wires clicks and text changes into disposables. invalidate then redraws on each state
 * change.
 */
package com.elvotec.crew.notes.presentation.detail

import android.os.Bundle
import android.view.View
import app.attachments.renderAttachments
import app.attachments.renderPhotos
import app.notes.edit.NoteCaptionItem
import app.notes.edit.NoteState
import app.notes.edit.NoteViewModel
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.NotesFragmentNoteBinding
import com.elvotec.crew.features.scheduling.presentation.taskedit.ThisAndFutureTaskConfirmationDialog
import app.note.model.Attachment as NoteAttachment
import app.note.model.PhotoLocationResult as UploadResult
import recurrence.TaskMutation.UpdateTask.UpdateType
import app.common.addInputFilter
import common.bindFieldView
import app.common.clicks
import app.common.getTrimmedText
import app.common.logDialogError
import app.common.navigationClicks
import app.common.showDialog
import app.common.textChanges
import app.core.device.hasCamera
import app.ui.gallery.AlertPresenter
import app.ui.gallery.PhotoGalleryPresenter
import timber.log.Timber
import app.dialog2.ConfirmDialogBuilder

class NoteFragment : BaseFragment<NotesFragmentNoteBinding>(NotesFragmentNoteBinding::inflate) {

    private val viewModel: NoteViewModel by fragmentViewModel()

    // The scopes picked for a recurring note, so a retry saves or deletes the same occurrences.
    private var saveType: UpdateType? = null
    private var deleteType: UpdateType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key "saveNote" matches the request key confirmSave passes to the scope dialog. The
        // picked scope is stored before saving so the error dialog's retry can reuse it.
        childFragmentManager.setFragmentResultListener("saveNote", this) { _, result ->
            saveType = ThisAndFutureTaskConfirmationDialog.getEditTypeFrom(result)
            viewModel.updateDescription(
                binding.descriptionInput.getTrimmedText(),
                saveType
            )
        }

        // The key "deleteNote" matches the key confirmDelete uses for recurring notes. deleteType
        // is set only here, so for a non-recurring note it keeps whatever value it already had,
        // null if this listener never fired.
        childFragmentManager.setFragmentResultListener("deleteNote", this) { _, result ->
            deleteType = ThisAndFutureTaskConfirmationDialog.getEditTypeFrom(result)
            viewModel.deleteNote(deleteType)
        }

        // UniqueOnly keys make each failure reach this callback once, so a restarted lifecycle
        // does not show the same error dialog again. The retry reads the description as it is now
        // and reuses the stored scope.
        viewModel.onAsync(NoteState::saveRequest, UniqueOnly("saveError"), onFail = { error ->
            showErrorDialog(error) {
                viewModel.updateDescription(binding.descriptionInput.getTrimmedText(), saveType)
            }
        })

        viewModel.onAsync(NoteState::deleteRequest, UniqueOnly("deleteError"), onFail = { error ->
            showErrorDialog(error) {
                viewModel.deleteNote(deleteType)
            }
        })

        // onEach receives every value of uploadRequest. Only failed and successful results are
        // acted on, and other states are ignored.
        viewModel.onEach(NoteState::uploadRequest, UniqueOnly("uploadError")) { async ->
            when (async) {
                is FailResult -> {
                    showErrorDialog(async.error)
                }

                is SuccessResult -> {
                    // A successful upload carries a list of per-item results. When that list is
                    // non-empty, only the last entry's error message is shown.
                    if (async.value.isNotEmpty()) {
                        val lastFailure = (async.value.last() as UploadResult.Failed)
                        val errorDetails = toErrorDetails(lastFailure.error)
                        // The three checks below show the dialog only when the fragment has an
                        // activity, the activity is not finishing and the view exists. In any
                        // other case the problem is logged and nothing is shown.
                        val context = activity
                        if (context == null) {
                            logDialogError("Calling showAlert on fragment not attached to activity")
                        } else {
                            // viewLifecycleOwner throws when the fragment has no view, so
                            // runCatching turns that case into null.
                            val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                            if (lifecycleOwner == null) {
                                logDialogError("Calling showAlert when fragment has no view")
                            } else if (context.isFinishing) {
                                logDialogError("Calling showAlert when activity is finishing")
                            } else {
                                val dialog = ConfirmDialogBuilder(context).run {
                                    setTitle(R.string.notes_upload_error_title)
                                    setMessage(errorDetails.message)
                                    setNegativeAction(R.string.alert_cancel)
                                    // Retry calls syncAttachments, which is a different call from
                                    // the save request.
                                    setPositiveAction(R.string.retry) {
                                        viewModel.syncAttachments()
                                    }
                                    create()
                                }
                                dialog.show()
                                context.showDialog(lifecycleOwner, dialog, null)
                            }
                        }
                    }
                }

                else -> Unit
            }
        }

        viewModel.onEach(NoteState::downloadRequest, UniqueOnly("downloadRequest")) { async ->

            val registry = stateHolder
            // Looks up the AlertPresenter added in onViewCreated. A missing entry, or an entry of
            // the wrong type that the as? cast turns into null, makes requireNotNull throw. In
            // strict mode that exception propagates; otherwise it is logged and the lookup yields
            // null.
            val alertPresenter = try {
                requireNotNull(registry.components[AlertPresenter::class] as? AlertPresenter) {
                    "A component of ${AlertPresenter::class.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) {
                    throw e
                }
                Timber.tag("ComponentRegistry").d(e)
                null
            }
            // The presenter sees every download state, including ones the when below ignores.
            alertPresenter?.handleRequest(async)

            when (async) {
                is FailResult -> {
                    // If the failed result still names its attachment, the dialog's negative
                    // action reruns onAttachmentClicked, which downloads it again. Without an
                    // attachment the dialog gets no negative action.
                    val attachment = async.value?.attachment
                    showErrorDialog(
                        async.error,
                        onNegative = if (attachment != null) {
                            { onAttachmentClicked(attachment) }
                        } else {
                            null
                        }
                    )
                }

                is SuccessResult -> {
                    viewModel.openAttachment()
                }

                else -> Unit
            }
        }
        // Called last, after all result subscriptions above are registered.
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withState reads the state once, synchronously. The description is set only here and
        // never in invalidate, so later state updates do not overwrite what the user types.
        withState(viewModel) { state ->
            if (state.hasNoteId) {
                binding.toolbar.setTitle(R.string.notes_edit_title)
            } else {
                binding.toolbar.setTitle(R.string.notes_enter_title)
                // A note without an id is new, so there is nothing to delete.
                binding.deleteButton.visibility = View.GONE
            }
            binding.descriptionInput.setText(state.description)
        }

        binding.descriptionInput.addInputFilter()

        binding.takePhotosButton.visibility =
            if (requireActivity().hasCamera()) View.VISIBLE else View.GONE

        // Both presenters are looked up later by class, in invalidate, onPhotoClicked,
        // onAttachmentClicked and the download subscription. The gallery removes photos through
        // viewModel::removeUrl.
        with(stateHolder) {
            addComponent(PhotoGalleryPresenter(this@NoteFragment, viewModel::removeUrl))
            addComponent(AlertPresenter(this@NoteFragment))
        }

        // Each subscription is added to disposables with the unary plus operator.
        with(disposables) {
            +binding.toolbar
                .navigationClicks()
                .subscribe {
                    viewModel.close()
                }

            +binding.deleteButton
                .clicks()
                .subscribe {
                    confirmDelete()
                }

            +binding.locationValueField.root
                .clicks()
                .subscribe {
                    viewModel.searchProjects()
                }

            +binding.locationValueField.clearButton
                .clicks()
                .subscribe {
                    viewModel.resetState2()
                }

            +binding.selectPhotosButton
                .clicks()
                .subscribe {
                    viewModel.showPermissionDialog(requireActivity())
                }

            +binding.takePhotosButton
                .clicks()
                .subscribe {
                    viewModel.requestCameraAccess(requireActivity())
                }

            +binding.saveButton
                .clicks()
                .subscribe {
                    onSaveClicked()
                }

            +binding.descriptionInput
                .textChanges()
                .subscribe {
                    // This check uses only the typed text and the current photo and attachment
                    // lists. For example, empty text with one photo enables the button. The next
                    // invalidate recomputes it together with the loading flags.
                    val state = currentState(viewModel)
                    binding.saveButton.isEnabled =
                        it.isNotEmpty() || state.photos.isNotEmpty() || state.attachments.isNotEmpty()
                }
        }
    }

    private fun confirmDelete() {
        // Recurring notes ask for a scope first, and the choice arrives in the "deleteNote"
        // listener set up in onCreate.
        if (withState(viewModel) { it.hasUpdateRecurringRule }) {
            ThisAndFutureTaskConfirmationDialog.show(
                childFragmentManager,
                "deleteNote",
                ThisAndFutureTaskConfirmationDialog.EditType.DELETE
            )
            return
        }

        // The same attachment, view and finishing checks as the upload error dialog. Each one
        // returns early without showing anything.
        val context = activity
        if (context == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return
        }

        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()

        if (lifecycleOwner == null) {
            logDialogError("Calling showAlert when fragment has no view")
            return
        }

        if (context.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
            return
        }

        val dialog = ConfirmDialogBuilder(context).run {
            setTitle(R.string.notes_delete_note_title)
            setMessage(R.string.alert_delete_note)
            setNegativeAction(R.string.alert_cancel)
            setPositiveAction(R.string.alert_delete) {
                // This path passes no scope, because the note has no recurring rule.
                viewModel.deleteNote()
            }
            create()
        }

        dialog.show()
        context.showDialog(lifecycleOwner, dialog, null)
    }

    private fun confirmSave() {
        // Recurring notes get a scope dialog whose result reaches the "saveNote" listener. Other
        // notes save right away with the trimmed text and no scope, and saveType is not changed.
        if (withState(viewModel) { it.hasUpdateRecurringRule }) {
            ThisAndFutureTaskConfirmationDialog.show(
                childFragmentManager,
                "saveNote",
                ThisAndFutureTaskConfirmationDialog.EditType.EDIT
            )
        } else {
            viewModel.updateDescription(binding.descriptionInput.getTrimmedText())
        }
    }

    // Both cases go through the same save confirmation.
    private fun onSaveClicked() = withState(viewModel) { state ->
        if (state.hasNoteId) {
            confirmSave()
        } else {
            confirmSave()
        }
    }

    /**
     * Opens the gallery presenter at the tapped photo. If the presenter lookup yields null in
     * non-strict mode, the tap does nothing.
     */
    private fun onPhotoClicked(photo: String) {
        val registry = stateHolder
        val photoGallery = try {
            requireNotNull(registry.components[PhotoGalleryPresenter::class] as? PhotoGalleryPresenter) {
                "A component of ${PhotoGalleryPresenter::class.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            Timber.tag("ComponentRegistry").d(e)
            null
        }
        photoGallery?.show(photo)
    }

    /**
     * Shows the alert presenter before starting the download. The download outcome comes back
     * through the downloadRequest subscription in onCreate, which opens the file or shows an
     * error.
     */
    private fun onAttachmentClicked(attachment: NoteAttachment) {
        val registry = stateHolder
        val alertPresenter = try {
            requireNotNull(registry.components[AlertPresenter::class] as? AlertPresenter) {
                "A component of ${AlertPresenter::class.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            Timber.tag("ComponentRegistry").d(e)
            null
        }
        alertPresenter?.showAlert()
        viewModel.downloadAttachment(attachment)
    }

    /**
     * Mavericks calls invalidate on state changes, so everything below is recomputed from the
     * current state each time.
     */
    override fun invalidate() = withState(viewModel) { state ->

        if (state.hasPendingRequest) {
            // The loader is tied to hasPendingRequest.
            this.showLoader()
        } else {
            this.hideLoader()
        }

        binding.locationValueField.bindFieldView(NoteCaptionItem(state.workSiteSelection))

        val registry = stateHolder
        val photoGallery = try {
            requireNotNull(registry.components[PhotoGalleryPresenter::class] as? PhotoGalleryPresenter) {
                "A component of ${PhotoGalleryPresenter::class.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            Timber.tag("ComponentRegistry").d(e)
            null
        }
        // The gallery gets the same photo list that is rendered below, so a tap through
        // onPhotoClicked works on the current photos.
        photoGallery?.setPhotos(state.photos as List<String>)

        binding.photosListView.renderPhotos(state.photos as List<String>) {
            onPhotoClicked(it)
        }

        // The visibility callback removes the attachment in the view model, and viewing a file
        // goes through onAttachmentClicked.
        binding.filesListView.renderAttachments(
            state.attachments as List<NoteAttachment>,
            onVisibility = viewModel::removeAttachment,
            onViewFile = ::onAttachmentClicked
        )

        // This is true when there is trimmed text or at least one photo or attachment. For
        // example, the text "  " trims to empty, but with one attachment the value is still true.
        val hasPhotos = binding.descriptionInput.getTrimmedText().isNotEmpty() || state.photos.isNotEmpty() || state.attachments.isNotEmpty()
        val isLoading = state.uploadRequest is LoadingState || state.photoLocationsRequest is LoadingState

        // If uploadRequest or photoLocationsRequest is loading, save stays disabled even when
        // hasPhotos is true.
        binding.saveButton.isEnabled = hasPhotos && !isLoading
        binding.uploadIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE

        listOf(
            binding.selectPhotosButton,
            binding.takePhotosButton
        ).forEach {
            // Photo selection and camera capture are blocked while either request is loading.
            it.isEnabled = !isLoading
        }
    }
}
