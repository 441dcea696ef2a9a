package com.elvotec.crew.features.scheduling.presentation.model

import androidx.core.view.isVisible
import app.attachments.renderAttachments
import app.attachments.renderPhotos
import app.common.clicks
import app.common.formatTimestamp
import app.common.setTextOrHide
import app.note.model.Attachment
import app.note.model.Note
import avatar.bindUser
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemNoteBinding
import recurrence.HistoryEntry
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.TimeZone

abstract class NoteModel : BindingModel<SchedulingItemNoteBinding>(SchedulingItemNoteBinding::bind, R.layout.scheduling_item_note) {

    lateinit var noteEntry: HistoryEntry.NoteEntry

    lateinit var timeZone: TimeZone
    lateinit var onPhotoClicked: (List<String>, String) -> Unit
    lateinit var onAttachmentClicked: (Attachment) -> Unit
    /**
     * Null hides the edit button; setting it shows the button and wires the click.
     */
    var onEditClicked: ((Note) -> Unit)? = null

    /**
     * Read through noteEntry on each access, so it always follows the entry currently assigned.
     */
    private val note: Note get() = noteEntry.note

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with(holder.binding) {

            creatorPhoto.bindUser(holder.imageLoader, noteEntry.createdBy.user)
            nameText.text = noteEntry.createdBy.user.name
            dateText.text = noteEntry.createdDate.formatTimestamp(timeZone, true)
            descriptionView.setTextOrHide(note.description)

            photosListView.Q1()
            filesListView.Q1()

            // The click callback gets the whole photo list plus the tapped URL, so the viewer can
            // start on that photo.
            photosListView.renderPhotos(note.photos) { photoUrl -> onPhotoClicked(note.photos, photoUrl) }
            filesListView.renderAttachments(note.attachments, onAttachmentClicked = onAttachmentClicked)

            if (onEditClicked != null) {
                editButton.isVisible = true
                // onEditClicked is a var, so it is read again at click time and may have become
                // null since bind.
                holder.subscriptions += editButton.clicks().subscribe { onEditClicked?.invoke(note) }
            } else {
                editButton.isVisible = false
            }

        }
    }

    override fun unbind(holder: BindingHolder) {
        super.unbind(holder)

        with(holder.binding) {

            photosListView.Q1()
            filesListView.Q1()

        }
    }
}
