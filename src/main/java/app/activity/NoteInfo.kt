/*
 * Holds a note's id, description, photo strings and attachments as one value.
 */
package app.activity

data class NoteInfo(
    val id: Int,
    val description: String,
    val photos: List<String>,
    val attachments: List<app.note.model.Attachment>
)
