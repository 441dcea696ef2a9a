package app.note.model

/** What a note is attached to: a time card, a task or a work site. */
enum class NoteType {
    TimeCard,
    Task,
    WorkSite,
}
