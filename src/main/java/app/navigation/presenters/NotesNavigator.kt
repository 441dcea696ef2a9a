package app.navigation.presenters

import app.attachments.DateListener
import app.attachments.NoteNavigator
import app.forms.LocationSearchParams
import app.forms.SearchSiteOrPlacesAction
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.note.model.Note
import app.notes.ui.ChecklistScreen
import app.notes.ui.NoteActionScreen
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import app.notes.ui.NoteScreen
import app.report.TaskChecklistState
import recurrence.CheckList
import recurrence.Task

/**
 * The notes screens' navigator: a note is added or opened from a task, its checklist opens, and the note screen's
 * work-site search; each answer comes back under the pending action handed in.
 */
class NotesNavigator(private val navView: NavView) : NavigatorBase(), DateListener, NoteNavigator {

    override val navigator: NavView get() = navView

    // An existing note, to edit or delete.
    override fun onAction(action: NoteChangePendingAction) = navigateTo(NoteScreen(action), action)

    // A new note of the owner the action names.
    override fun onCommand(action: NoteItemPendingAction) = navigateTo(NoteActionScreen(action), action)

    override fun onItemClicked(task: Task, checkList: CheckList) =
        TaskChecklistState.Args(checkList, task).let { navigateTo(ChecklistScreen(it), it) }

    // The work sites' projects where the organization tracks projects, else places.
    override fun onToggle(params: LocationSearchParams, useWorkSite: Boolean) =
        navigateTo(SearchSiteOrPlacesAction(params, useWorkSite), params)

    // A task not saved yet keeps its note as a draft: the draft is opened again, or a new one started.
    override fun onSelectionChanged(note: Note?, pendingAction: NoteItemPendingAction) =
        if (note != null) navigateTo(NoteScreen(note), pendingAction) else onCommand(pendingAction)
}
