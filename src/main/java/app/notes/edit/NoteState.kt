/*
 * Holds the note editor's screen state: the persisted fields of the note being edited, plus the
 * unpersisted statuses of its save, upload, delete, download and photo location requests. Three
 * secondary constructors build it from a stored note, from a pending create action or from a
 * pending edit action. Derived flags read this state to tell new tasks, missing owners and busy
 * requests apart.
 */
package app.notes.edit

import app.auth.model.EmptyItemModel
import app.auth.model.ListParcel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.emptyListInstance
import app.auth.model.toSerializableList
import app.model.PlacePrediction
import app.note.model.AttachmentSource
import app.note.model.Note
import app.note.model.NoteType
import app.note.model.AttachmentState
import app.note.model.PhotoLocationResult
import app.note.model.ResolvedLocation
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import app.forms.SearchSuggestion
import app.viewmodel2.UiState
import recurrence.NeverRecurring
import recurrence.RecurringRule.UpdateRecurringRule
import com.airbnb.mvrx.PersistState

data class NoteState(
    @PersistState val ownerId: Int,
    @PersistState val type: NoteType,
    @PersistState val noteId: Int? = null,
    @PersistState val description: String = "",
    @PersistState val photos: ListParcel<Any> = emptyListInstance,
    @PersistState val attachments: ListParcel<Any> = emptyListInstance,
    @PersistState val workSiteSelection: SearchSuggestion? = null,
    val saveRequest: StatefulModel<Note> = EmptyItemModel,
    val uploadRequest: StatefulModel<List<PhotoLocationResult>> = EmptyItemModel,
    val deleteRequest: StatefulModel<Unit> = EmptyItemModel,
    val downloadRequest: StatefulModel<AttachmentState> = EmptyItemModel,
    val photoLocationsRequest: StatefulModel<ResolvedLocation> = EmptyItemModel,
    val updateRecurringRule: UpdateRecurringRule? = null)
    : UiState {

  /**
   * An ownerId of 0 marks a missing owner, which isNewTask relies on.
   */
  val isOwnerMissing: Boolean
    get() = ownerId == 0

  val hasNoteId: Boolean
    get() = noteId != null

  /**
   * Only save, delete and download count as pending; upload and photo location requests are not
   * checked here.
   */
  val hasPendingRequest: Boolean
    get() =
        saveRequest is LoadingState<*> ||
            deleteRequest is LoadingState<*> ||
            downloadRequest is LoadingState<*>

  /**
   * A task counts as new only when it has no id yet and has an owner. For example, ownerId 5,
   * noteId null and type Task give true.
   */
  val isNewTask: Boolean
    get() = !hasNoteId && type == NoteType.Task && !isOwnerMissing

  /** True when a recurring rule other than never-recurring is set. */
  val hasUpdateRecurringRule: Boolean
    get() =
        updateRecurringRule != null && updateRecurringRule.recurringOptions != NeverRecurring

  /**
   * The note's location maps to a suggestion: a location target becomes a place prediction, a
   * local attachment source becomes its worksite project, and no location gives no selection. No
   * recurring rule is set.
   */
  constructor(
      note: Note
  ) : this(
      ownerId = note.ownerId,
      type = note.type,
      noteId = note.id,
      description = note.description,
      photos = note.photos.toSerializableList(),
      attachments = note.attachments.toSerializableList(),
      workSiteSelection =
          when (note.location) {
            is AttachmentSource.LocationTarget ->
                SearchSuggestion.FromPlacePrediction(PlacePrediction(note.location.location))
            is AttachmentSource.LocalAttachmentSource ->
                SearchSuggestion.FromWorkSiteProject(note.location.workSiteProject)
            null -> null
          })

  /**
   * Starts a new note. The action's id is used as the owner and its optional attachment becomes a
   * place prediction suggestion. Its extras become the recurring rule, and noteId stays null.
   */
  constructor(
      pendingAction: NoteItemPendingAction
  ) : this(
      ownerId = pendingAction.id,
      type = pendingAction.type,
      workSiteSelection = pendingAction.attachment?.let(SearchSuggestion::FromPlacePrediction),
      updateRecurringRule = pendingAction.extras)

  /**
   * Uses the same location mapping as the Note constructor and also takes the recurring rule from
   * the action's attachments.
   */
  constructor(
      editNoteArgs: NoteChangePendingAction
  ) : this(
      ownerId = editNoteArgs.note.ownerId,
      type = editNoteArgs.note.type,
      noteId = editNoteArgs.note.id,
      description = editNoteArgs.note.description,
      photos = editNoteArgs.note.photos.toSerializableList(),
      attachments = editNoteArgs.note.attachments.toSerializableList(),
      workSiteSelection =
          when (editNoteArgs.note.location) {
            is AttachmentSource.LocationTarget ->
                SearchSuggestion.FromPlacePrediction(
                    PlacePrediction(editNoteArgs.note.location.location))
            is AttachmentSource.LocalAttachmentSource ->
                SearchSuggestion.FromWorkSiteProject(editNoteArgs.note.location.workSiteProject)
            null -> null
          },
      updateRecurringRule = editNoteArgs.attachments)
}
