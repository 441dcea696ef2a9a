/*
 * Treats a note as blank when its owner id is 0 and it has no text, photos, attachments or
 * location.
 */
package app.notes.ui

import app.note.model.Note

fun Note.isBlankNote() =
    ownerId == 0
            && description.isEmpty()
            && photos.isEmpty()
            && attachments.isEmpty()
            && location == null
