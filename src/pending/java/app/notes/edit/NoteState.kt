package app.notes.edit

import app.auth.model.EmptyItemModel
import app.auth.model.ListParcel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.getEmptyListInstance
import app.auth.model.toSerializableList
import app.model.PlacePrediction
import app.note.model.AttachmentSource
import app.note.model.Note
import app.note.model.NoteType
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import app.forms.SearchSuggestion
import app.viewmodel2.UiState
import recurrence.NeverRecurring
import recurrence.RecurringRule.UpdateRecurringRule
import state.PersistState

/**
 * The request fields carry no PersistState mark, unlike the note's own content fields.
 */
data class NoteState(
    @PersistState val ownerId: Int,
    @PersistState val type: NoteType,
    @PersistState val noteId: Int? = null,
    @PersistState val description: String = "",
    @PersistState val photos: ListParcel = getEmptyListInstance(),
    @PersistState val attachments: ListParcel = getEmptyListInstance(),
    @PersistState val workSiteSelection: SearchSuggestion? = null,
    val saveRequest: StatefulModel = EmptyItemModel,
    val uploadRequest: StatefulModel = EmptyItemModel,
    val deleteRequest: StatefulModel = EmptyItemModel,
    val downloadRequest: StatefulModel = EmptyItemModel,
    val photoLocationsRequest: StatefulModel = EmptyItemModel,
    val updateRecurringRule: UpdateRecurringRule? = null)
    : UiState {

  /**
   * An ownerId of 0 means no owner; isNewTask requires one.
   */
  val isOwnerMissing: Boolean
    get() = ownerId == 0

  val hasNoteId: Boolean
    get() = noteId != null

  /**
   * uploadRequest and photoLocationsRequest don't count as pending here.
   */
  val hasPendingRequest: Boolean
    get() =
        saveRequest is LoadingState ||
            deleteRequest is LoadingState ||
            downloadRequest is LoadingState

  /**
   * True only for an unsaved Task with an owner.
   */
  val isNewTask: Boolean
    get() = !hasNoteId && type == NoteType.Task && !isOwnerMissing

  /** True when a recurring rule other than never-recurring is set. */
  val hasUpdateRecurringRule: Boolean
    get() =
        updateRecurringRule != null && updateRecurringRule.recurringOptions != NeverRecurring

  /**
   * Location maps to the selection: LocationTarget becomes a place suggestion by placeId,
   * LocalAttachmentSource a project suggestion, and no location no selection. The
   * NoteChangePendingAction constructor repeats this mapping.
   */
  constructor(
      note: Note
  ) : this(
      ownerId = note.ownerId,
      type = note.type,
      noteId = note.id,
      description = note.description,
      photos = toSerializableList(note.photos),
      attachments = toSerializableList(note.attachments),
      workSiteSelection =
          when (note.location) {
            is AttachmentSource.LocationTarget ->
                SearchSuggestion.PlaceSuggestion(PlacePrediction(note.location.placeId))
            is AttachmentSource.LocalAttachmentSource ->
                SearchSuggestion.ProjectSuggestion(note.location.workSiteProject)
            // The when is an expression, so a new AttachmentSource subtype needs a branch here and
            // below.
            null -> null
          })

  /**
   * ownerId comes from pendingAction.id. With no noteId, hasNoteId is false and description,
   * photos and attachments keep their defaults.
   */
  constructor(
      pendingAction: NoteItemPendingAction
  ) : this(
      ownerId = pendingAction.id,
      type = pendingAction.type,
      workSiteSelection = pendingAction.attachment?.let(SearchSuggestion::PlaceSuggestion),
      updateRecurringRule = pendingAction.extras)

  /**
   * Same fields as the Note constructor, plus the recurring rule taken from
   * editNoteArgs.attachments.
   */
  constructor(
      editNoteArgs: NoteChangePendingAction
  ) : this(
      ownerId = editNoteArgs.note.ownerId,
      type = editNoteArgs.note.type,
      noteId = editNoteArgs.note.id,
      description = editNoteArgs.note.description,
      photos = toSerializableList(editNoteArgs.note.photos),
      attachments = toSerializableList(editNoteArgs.note.attachments),
      workSiteSelection =
          when (editNoteArgs.note.location) {
            is AttachmentSource.LocationTarget ->
                SearchSuggestion.PlaceSuggestion(
                    PlacePrediction(editNoteArgs.note.location.placeId))
            is AttachmentSource.LocalAttachmentSource ->
                SearchSuggestion.ProjectSuggestion(editNoteArgs.note.location.workSiteProject)
            null -> null
          },
      updateRecurringRule = editNoteArgs.attachments)
}
