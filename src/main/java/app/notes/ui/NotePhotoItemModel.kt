/*
 * List item model that loads a note photo URL into an image, showing a loading spinner, and
 * reports taps on the whole row with that URL.
 */
package app.notes.ui

import app.common.clicks
import app.common.withLoadingSpinner
import com.elvotec.crew.R
import com.elvotec.crew.databinding.NotesItemNotePhotoBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class NotePhotoItemModel : BindingModel<NotesItemNotePhotoBinding>(NotesItemNotePhotoBinding::bind, R.layout.notes_item_note_photo) {
    // Required
    lateinit var photoUrl: String
    lateinit var onClicked: (String) -> Unit

    override fun bind(holder: BindingHolder) {
        (holder.binding as NotesItemNotePhotoBinding).let {
            holder.requestManager.load(photoUrl)
                .withLoadingSpinner(holder.context)
                .into(it.image)
            val disposables = holder.subscriptions
            // The click subscription sits in the holder's subscriptions, so it ends when they are
            // disposed.
            disposables.add(it.root.clicks().subscribe { onClicked(photoUrl) })
        }
    }
}
