/*
 * Epoxy row that renders one Note. It shows the creation time as a title, the description, the
 * location with an icon, photo and attachment lists, a footer naming the last editor or the
 * creator, and an optional edit button. note and timeZone are plain lateinit fields that must be
 * set before bind. The callbacks are DoNotHash attributes, so new lambda instances do not change
 * the model's hash.
 */
package timecard.ui

import android.view.View
import attachments.getIconRes
import attachments.renderAttachments
import attachments.renderPhotos
import attachments.toDisplayName
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.R
import app.common.clicks
import app.common.formatFullDateTime
import app.common.formatTimestamp
import app.common.setDrawableRes
import app.common.setDrawableTintColor
import app.common.setTextOrFallback
import app.common.setTextOrHide
import databinding.TimecardsItemNoteBinding
import viewbinding.BindingHolder
import epoxy.ListItemModel
import app.note.model.AttachmentSource
import app.note.model.Note
import photos.PhotoBindings
import java.util.TimeZone

@EpoxyModelClass
abstract class NoteItemModel : ListItemModel<TimecardsItemNoteBinding>(TimecardsItemNoteBinding::bind, R.layout.timecards_item_note) {
  lateinit var note: Note
  lateinit var timeZone: TimeZone
  /**
   * When this is null, bind hides the edit button and subscribes no edit click.
   */
  @EpoxyAttribute(DoNotHash) var onEditClicked: ((Note) -> Unit)? = null
  @EpoxyAttribute(DoNotHash) lateinit var onPhotoClicked: (Note, url: String) -> Unit
  @EpoxyAttribute(DoNotHash) lateinit var onAttachmentClicked: (AttachmentSource) -> Unit

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    (holder.binding as TimecardsItemNoteBinding).run {
      // Formats with seconds in 12-hour form, using the timeZone field rather than the device
      // zone.
      titleText.text = note.createdInfo.date.formatFullDateTime(timeZone, includeSeconds = true, is24HourFormat = false)

      descriptionView.setTextOrHide(note.description)
      // A null location shows the status_not_provided string in place of a name.
      placeView.setTextOrFallback(note.location?.toDisplayName(), R.string.status_not_provided)
      placeView.setDrawableRes(note.location.getIconRes())
      placeView.setDrawableTintColor(R.attr.colorOnBackground)

      photosListView.Q1()
      filesListView.Q1()

      // The photo callback wraps onPhotoClicked so that it receives this note along with the
      // tapped image URL.
      photosListView.renderPhotos(note.photos) { imageUrl: String -> onPhotoClicked(note, imageUrl) }
      filesListView.renderAttachments(note.attachments, onAttachmentClicked = onAttachmentClicked)
      val updatedInfo = note.updatedInfo
      // When updatedInfo exists it wins, so the footer credits the editor and the edit time
      // instead of the creator.
      if (updatedInfo != null) {
        PhotoBindings.bind(photoContainer, holder.requestManager, updatedInfo.profileInfo.user)
        footerText.text = holder.context.getString(R.string.upload_edited_notice, PhotoBindings.initials(updatedInfo.profileInfo.user), updatedInfo.date.formatTimestamp(timeZone))
      } else {
        PhotoBindings.bind(photoContainer, holder.requestManager, note.createdInfo.profileInfo.user)
        footerText.text = holder.context.getString(R.string.upload_by_notice, PhotoBindings.initials(note.createdInfo.profileInfo.user), note.createdInfo.date.formatTimestamp(timeZone))
      }
      // Copying the nullable property to a local lets it smart-cast and fixes the callback
      // captured by this bind.
      val localOnEditClicked = onEditClicked
      if (localOnEditClicked != null) {
        holder.subscriptions += editButton.clicks().subscribe { localOnEditClicked(note) }
        editButton.visibility = View.VISIBLE
      } else {
        editButton.visibility = View.GONE
      }
    }
  }

  /**
   * Both lists get Q1 here too, after the base unbind, just as at the start of bind.
   */
  override fun unbind(holder: BindingHolder) {
    super.unbind(holder)
    (holder.binding as TimecardsItemNoteBinding).run {
      photosListView.Q1()
      filesListView.Q1()
    }
  }
}
