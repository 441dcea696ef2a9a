/*
 * Turns attachment state streams into loading, success or failure models, and fills Epoxy recycler
 * views with file and photo rows. withAttachmentFallback maps each Complete state to SuccessResult
 * and each Progress state to LoadingState. The render functions hide the view when their list is
 * empty and rebuild the Epoxy models from the list on each call.
 */
package app.attachments

import androidx.core.view.isVisible
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.note.model.Attachment
import app.note.model.AttachmentState
import app.notes.ui.noteFileItem
import app.notes.ui.notePhotoItem
import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.rxjava3.core.Observable

fun Observable<AttachmentState>.withAttachmentFallback(attachment: Attachment) =
    map<StatefulModel<AttachmentState>> { model ->
        when (model) {
            is AttachmentState.Complete -> SuccessResult(model)
            is AttachmentState.Progress -> LoadingState(model)
        }
    }
        .onErrorResumeNext {
            // On any upstream error, the stream emits one FailResult and then completes, so
            // subscribers see a failure model instead of an error signal. The FailResult carries
            // the error and a Progress state built from the passed attachment and 0.
            Observable.just(
                FailResult(
                    it,
                    AttachmentState.Progress(attachment, 0)
                )
            )
        }

fun EpoxyRecyclerView.renderAttachments(
    attachments: List<Attachment>,
    onVisibility: ((Attachment) -> Unit)? = null,
    onViewFile: (Attachment) -> Unit
) {
    // An empty list hides the view, and withModels then builds no rows.
    isVisible = attachments.isNotEmpty()
    withModels {
        attachments.forEach { attachment ->
            noteFileItem {
                dimensions(attachment.id)
                attachment(attachment)
                // The callback may be null; it is passed through unchanged.
                onVisibility(onVisibility)
                onBind(onViewFile)
            }
        }
    }
}

fun EpoxyRecyclerView.renderPhotos(
    photos: List<String>,
    onPhotoClicked: (String) -> Unit
) {
    isVisible = photos.isNotEmpty()
    withModels {
        photos.forEach { photoUrl ->
            notePhotoItem {
                // The photo URL also serves as the row's text.
                text(photoUrl)
                photoUrl(photoUrl)
                onClick(onPhotoClicked)
            }
        }
    }
}
