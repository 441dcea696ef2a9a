/*
 * Navigation target that opens NoteFragment, with a NoteItemPendingAction as its arguments.
 */
package app.notes.ui

import app.auth.model.FragmentDestination
import com.elvotec.crew.notes.presentation.detail.NoteFragment

class NoteActionScreen(pendingAction: NoteItemPendingAction) : FragmentDestination(
    fragmentClass = NoteFragment::class,
    args = pendingAction
)
