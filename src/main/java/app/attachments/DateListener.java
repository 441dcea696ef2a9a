/*
 * Callback contract for a screen that can also navigate: it receives note change and item actions,
 * task clicks with their check list, a location-search toggle, and note selection changes.
 */
package app.attachments;

import app.forms.LocationSearchParams;
import app.note.model.Note;
import app.notes.ui.NoteChangePendingAction;
import app.notes.ui.NoteItemPendingAction;

import app.navigation.Navigator;

import recurrence.CheckList;
import recurrence.Task;

public interface DateListener extends Navigator {
    void onAction(NoteChangePendingAction action);

    void onCommand(NoteItemPendingAction action);

    void onItemClicked(Task task, CheckList checkList);

    void onToggle(LocationSearchParams locationSearchParams, boolean z);

    void onSelectionChanged(Note note, NoteItemPendingAction pendingAction);
}
