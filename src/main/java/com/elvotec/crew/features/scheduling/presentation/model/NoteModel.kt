/*
 * Binds one note entry of a history list: the creator's avatar, name and date, the description, a
 * photo list, a file list and an edit button shown only when onAction is set. A tap on a photo
 * passes the note's whole photo list and the chosen URL to onValueChanged. File taps go to
 * onRemove through renderAttachments' onViewFile parameter. Both lists are cleared on bind and
 * again on unbind, so a reused view never shows rows from an earlier note.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import androidx.core.view.isVisible
import app.attachments.renderAttachments
import app.attachments.renderPhotos
import app.common.clicks
import app.common.formatTimestamp
import app.common.setTextOrHide
import app.note.model.Attachment
import app.note.model.Note
import avatar.bind
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemNoteBinding
import recurrence.HistoryEntry
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.TimeZone

abstract class NoteModel : BindingModel<SchedulingItemNoteBinding>(SchedulingItemNoteBinding::bind, R.layout.scheduling_item_note) {

    @set:JvmName("assignNoteEntry")
    lateinit var noteEntry: HistoryEntry.NoteEntry

    @set:JvmName("assignTimeZone")
    lateinit var timeZone: TimeZone
    @set:JvmName("assignOnValueChanged")
    lateinit var onValueChanged: (List<String>, String) -> Unit
    @set:JvmName("assignOnRemove")
    lateinit var onRemove: (Attachment) -> Unit
    @set:JvmName("updateOnAction")
    var onAction: ((Note) -> Unit)? = null

    /**
     * Read through noteEntry on each access, so it follows whichever entry is assigned at bind or
     * click time.
     */
    private val note: Note get() = noteEntry.note

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with(holder.binding as SchedulingItemNoteBinding) {

            creatorPhoto.bind(holder.requestManager, noteEntry.createdBy.personalDetails)
            nameText.text = noteEntry.createdBy.personalDetails.fullName
            dateText.text = noteEntry.createdDate.formatTimestamp(timeZone, true)
            descriptionView.setTextOrHide(note.description)

            // Cleared before rendering so a reused view does not keep the previous note's items.
            photosListView.clear()
            filesListView.clear()

            photosListView.renderPhotos(note.photos) { photoUrl -> onValueChanged(note.photos, photoUrl) }
            filesListView.renderAttachments(note.attachments, onViewFile = onRemove)

            if (onAction != null) {
                editButton.isVisible = true
                // onAction is a var, so it is read again at click time and may have become
                // null since bind.
                holder.subscriptions += editButton.clicks().subscribe { onAction?.invoke(note) }
            } else {
                // Hidden explicitly because a reused view may still show the button from a model
                // that had an action.
                editButton.isVisible = false
            }

        }
    }

    override fun unbind(holder: BindingHolder) {
        // The base unbind runs first, then both lists are emptied.
        super.unbind(holder)

        with(holder.binding as SchedulingItemNoteBinding) {

            photosListView.clear()
            filesListView.clear()

        }
    }
}
