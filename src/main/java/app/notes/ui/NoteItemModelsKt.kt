package app.notes.ui

import com.airbnb.epoxy.ModelCollector

/** Adds a note file chip to the list being built. */
inline fun ModelCollector.noteFileItem(modelInitializer: NoteFileItemBuilder.() -> Unit) {
    add(NoteFileItemModel2().apply { modelInitializer() })
}

/** Adds a note photo to the list being built. */
inline fun ModelCollector.notePhotoItem(modelInitializer: NotePhotoItemBuilder.() -> Unit) {
    add(NotePhotoItemModel2().apply { modelInitializer() })
}
