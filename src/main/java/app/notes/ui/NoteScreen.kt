/*
 * Navigation target for NoteFragment that takes either a NoteChangePendingAction or a plain Note
 * as its arguments.
 */
package app.notes.ui

import app.auth.model.FragmentDestination
import app.note.model.Note
import com.elvotec.crew.notes.presentation.detail.NoteFragment

class NoteScreen : FragmentDestination {
    constructor(pendingAction: NoteChangePendingAction) : super(NoteFragment::class, pendingAction)
    constructor(note: Note) : super(NoteFragment::class, note)
}
