package timecard.ui

import androidx.core.view.isVisible
import app.attachments.renderAttachments
import app.attachments.renderPhotos
import app.common.clicks
import app.common.formatTimestamp
import app.common.setTextOrHide
import app.note.model.Attachment
import app.note.model.Note
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemNoteBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.Objects
import java.util.TimeZone

/**
 * A note's row in the Clock tab's notes (ClockNoteListFragment), written small in Kotlin with the builder names the
 * list calls (the generated Java model and its base, timecard/ui/NoteItemModel2.java and NoteItemModel.kt, stay in
 * src/pending/java): its author, time, text, photos and files, and an edit button while [onChange] is set.
 */
class NoteItemModel2 : BindingModel<SchedulingItemNoteBinding>(SchedulingItemNoteBinding::bind, R.layout.scheduling_item_note) {
    private lateinit var note: Note
    private lateinit var timeZone: TimeZone
    private var onChange: ((Note) -> Unit)? = null
    private var onPhoto: (Note, String) -> Unit = { _, _ -> }
    private var onFile: (Attachment) -> Unit = {}

    fun id(id: Int) = apply { id("note$id") }
    fun note(note: Note) = apply { this.note = note }
    fun timeZone(timeZone: TimeZone) = apply { this.timeZone = timeZone }
    /** The note opened to edit; null hides the edit button. */
    fun onChange(onChange: ((Note) -> Unit)?) = apply { this.onChange = onChange }
    /** A photo tapped, with its note. */
    fun onDelete(onPhoto: (Note, String) -> Unit) = apply { this.onPhoto = onPhoto }
    /** A file tapped. */
    fun onEdit(onFile: (Attachment) -> Unit) = apply { this.onFile = onFile }

    // a changed note (a new Note) or a changed right to edit binds the row again
    override fun equals(other: Any?) = other is NoteItemModel2 && super.equals(other) && note == other.note &&
        timeZone == other.timeZone && (onChange == null) == (other.onChange == null)

    override fun hashCode() = Objects.hash(super.hashCode(), note, timeZone, onChange == null)

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as SchedulingItemNoteBinding) {
            nameText.text = note.createdInfo.profileInfo.personalDetails.fullName
            dateText.text = note.createdInfo.date.formatTimestamp(timeZone, true)
            descriptionView.setTextOrHide(note.description)
            photosListView.renderPhotos(note.photos) { url -> onPhoto(note, url) }
            filesListView.renderAttachments(note.attachments, onViewFile = onFile)
            val open = onChange
            editButton.isVisible = open != null
            if (open != null) holder.subscriptions += editButton.clicks().subscribe { open(note) }
        }
    }
}
