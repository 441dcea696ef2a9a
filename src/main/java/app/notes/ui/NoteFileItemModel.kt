/*
 * List item model that shows one note attachment as a chip. Taps on the chip go to onFileClicked,
 * and taps on the close icon go to onRemoveClicked when it is set. Each bind registers the
 * listeners and ties their teardown to the holder's subscriptions.
 */
package app.notes.ui

import android.view.View
import app.common.clicks
import app.note.model.Attachment
import io.reactivex.rxjava3.disposables.Disposable
import com.google.android.material.chip.Chip
import com.elvotec.crew.R
import com.elvotec.crew.databinding.NotesItemNoteFileBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class NoteFileItemModel : BindingModel<NotesItemNoteFileBinding>(NotesItemNoteFileBinding::bind, R.layout.notes_item_note_file) {
    // Required
    lateinit var attachment: Attachment
    /**
     * Both lateinit fields must be set before bind, or reading them throws.
     */
    lateinit var onFileClicked: (Attachment) -> Unit
    // Optional
    var onRemoveClicked: ((Attachment) -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        (holder.binding as NotesItemNoteFileBinding).let {
        it.fileChip.let {
            // The close icon shows a remove glyph when removal is possible and a link glyph
            // otherwise.
            it.setCloseIconResource(
                if (onRemoveClicked != null) R.drawable.ic_x_station else R.drawable.ic_link
            )
            it.text = attachment.name
            it.setOnCloseIconClickListener { v -> handleCloseClick(v) }
            val disposables = holder.subscriptions
            disposables.add(it.clicks().subscribe { onFileClicked(attachment) })
            // Detach the close icon listener once the holder's subscriptions are disposed
            disposables.add(Disposable.fromAction { clearCloseIconListener(it) })
        }
        }
    }

    /**
     * With no remove handler, the close icon acts like a tap on the file.
     */
    private fun handleCloseClick(view: View) {
        (onRemoveClicked ?: onFileClicked).invoke(attachment)
    }

    private fun clearCloseIconListener(chip: Chip) {
        chip.setOnCloseIconClickListener(null)
    }
}
