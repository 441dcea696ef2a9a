/*
 * Helpers for a task checklist screen: they merge pending checklist edits into a loaded list, turn
 * activity-log entries and task dates into display text, map statuses to labels and colors, and
 * open a text-entry dialog. bindChecklist is the main path: it builds temporary items with
 * createItems, applies update and delete changes to existing items, then passes the merged list to
 * addChecklistItems, which emits a header model followed by one model per item. getLogMessage
 * hands ItemsChanged entries to formatLogEntry and getEventText, which use isShiftedByZone to pick
 * a date format. showDescriptionDialog wires up input validation, and its confirm button goes
 * through onDialogConfirm.
 */
package checklist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.postDelayed
import androidx.fragment.app.Fragment
import app.access.PersonalDetails
import app.access.ProfileInfo
import app.access.UpdateInfo
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.cache2.startOfDay
import app.common.addInputFilter
import app.common.showDialog
import app.common.clearError
import app.common.formatFullDateTime as formatDate
import app.common.formatTimestamp as formatDateShort
import app.common.formatDateTime
import app.common.formatFullDateTime
import app.common.getColorCompat
import app.common.getTrimmedText
import app.common.logDialogError as logError
import app.common.showError
import app.common.showKeyboard
import app.common.textChanges
import app.core.device.getLocale
import app.dialog2.ConfirmDialogBuilder
import app.ui.binding.TextInputBinding2
import app.ui.helpers.displayId
import com.airbnb.epoxy.ModelCollector
import com.elvotec.crew.R
import com.elvotec.crew.features.scheduling.presentation.model.CheckListItemModel
import com.elvotec.crew.features.scheduling.presentation.model.ChecklistSectionHeaderModel
import recurrence.ActivityLog
import recurrence.CheckList
import recurrence.CheckListChange
import recurrence.CheckListItem
import recurrence.ItemChange
import recurrence.Task
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Temporary items get negative ids below the lowest existing one.
internal fun List<CheckListItem>.createItems(descriptions: List<String>): List<CheckListItem> {
  // With no descriptions, no ids are computed and nothing is created.
  if (descriptions.isEmpty()) return emptyList()
  // An empty receiver gives 0. coerceAtMost(0) means positive ids start the count at 0; the
  // pre-decrement then makes the first new id strictly lower. For example, ids 5 and 7 give new
  // ids -1, -2, while ids 3 and -2 give -3, -4.
  val lowestId = this.minOfOrNull { it.id } ?: 0
  var firstId = lowestId.coerceAtMost(0)
  val result = descriptions.map { emptyItem.copy(id = --firstId, description = it) }
  return result
}

/**
 * Template copied for each temporary item, with only id and description replaced; status starts
 * Indeterminate and there is no updatedInfo.
 */
private val emptyItem = CheckListItem(
  id = 0,
  description = "",
  status = CheckListItem.CheckListItemStatus.Indeterminate,
  createdInfo = UpdateInfo(
    profileInfo = ProfileInfo(
      personalDetails = PersonalDetails("", "", "", "", null),
      id = 0
    ),
    date = Date(0)
  ),
  updatedInfo = null,
  isRecurring = false
)

/**
 * Each date is checked with isShiftedByZone. A date with a time of day in the task zone is
 * formatted with formatFullDateTime (formatDate is the same function under an alias), and a date
 * at midnight is formatted with formatDateTime. The start date passes one extra trailing flag.
 */
internal fun Task.summarize(): String {
  val start = startDate.isShiftedByZone(timeZone)
  val parts = if (dueDate == null) {
    if (start) listOf(startDate.formatFullDateTime(timeZone, false, false, true))
    else listOf(startDate.formatDateTime(timeZone, false, false, true))
  } else {
    val due = dueDate.isShiftedByZone(timeZone)
    if (start && due) listOf(
      startDate.formatFullDateTime(timeZone, false, false, true),
      dueDate.formatDate(timeZone, false, false)
    )
    else if (start) listOf(
      startDate.formatFullDateTime(timeZone, false, false, true),
      dueDate.formatDateTime(timeZone, false, false)
    )
    else if (due) listOf(
      startDate.formatDateTime(timeZone, false, false, true),
      dueDate.formatDate(timeZone, false, false)
    )
    else listOf(
      startDate.formatDateTime(timeZone, false, false, true),
      dueDate.formatDateTime(timeZone, false, false)
    )
  }

  // Only the start part supplies the zone suffix; the due part is appended as its string form,
  // giving "start - due (zone)", or just "start (zone)" when there is no due date.
  val dateInfo = parts.first()
  val timeZoneInfo = dateInfo.zone

  val text = StringBuilder()

  text.append(dateInfo.dateTime)
  if (parts.size == 2) text.append(" - ").append(parts[1])

  // An empty zone string leaves out the parenthesised suffix.
  if (timeZoneInfo.isNotEmpty()) {
    text.append(" (").append(timeZoneInfo).append(")")
  }

  return text.toString()
}

/**
 * Indeterminate is shown as the to-do label, not as a third completion state.
 */
internal fun CheckListItem.CheckListItemStatus.getStatusLabel(context: Context) = when (this) {
  CheckListItem.CheckListItemStatus.Complete -> context.getString(R.string.complete)
  CheckListItem.CheckListItemStatus.Incomplete -> context.getString(R.string.incomplete)
  CheckListItem.CheckListItemStatus.Indeterminate -> context.getString(R.string.to_do)
}

internal fun Task.TaskStatus.getCompletionLabel(context: Context) = when (this) {
  Task.TaskStatus.Complete -> context.getString(R.string.complete)
  Task.TaskStatus.Incomplete -> context.getString(R.string.incomplete)
}

internal fun Task.TaskStatus.getStatusColorRes(): Int {
  return when (this) {
    Task.TaskStatus.Complete -> R.color.elvotec_green_success
    Task.TaskStatus.Incomplete -> R.color.elvotec_yellow_incomplete
  }
}

/**
 * Matches the negative ids that createItems assigns, so any item with a negative id counts as
 * temporary.
 */
internal fun CheckListItem.isTemporary() = id < 0

fun TextView.setLogText(log: ActivityLog) {
  text = log.getLogMessage(context)
}

fun ItemChange.getEntryLabel(context: Context) = when (this) {
  is ItemChange.Text -> context.getString(R.string.logs_text)
  is ItemChange.StatusChange -> context.getString(R.string.logs_status)
  is ItemChange.TimeZoneChange -> context.getString(R.string.logs_time_zone)
  is ItemChange.DateTime -> context.getString(R.string.date_time)
  is ItemChange.DateOnly -> context.getString(R.string.date)
}

/**
 * Added and Removed are matched by equality, not by type. Status labels are lowercased with the
 * device locale so they read inside the sentence templates.
 */
fun ActivityLog.getLogMessage(context: Context): String {
  return when (this) {
    is ActivityLog.TitleChanged -> context.getString(R.string.task_title_changed, title)
    is ActivityLog.DescriptionChanged -> context.getString(R.string.task_description_changed, description)
    is ActivityLog.ItemsChanged -> {
      val locale = context.getLocale()
      // Each ItemChange becomes "label: value" text through formatLogEntry, and joinToString joins
      // the entries with its default ", " separator.
      val logText = items.joinToString { context.formatLogEntry(locale, this, it) }
      context.getString(R.string.activity_log__items_changed, logText)
    }
    is ActivityLog.StatusChanged -> context.getString(R.string.activity_log__status_changed, status.getCompletionLabel(context).lowercase(context.getLocale()))
    is ActivityLog.DueDateChanged -> context.getString(R.string.activity_log__due_date_changed, date)
    is ActivityLog.ItemStatusChanged -> context.getString(R.string.activity_log__item_checked, text, status.getStatusLabel(context).lowercase(context.getLocale()))
    ActivityLog.Added -> context.getString(R.string.activity_log__gets_added)
    ActivityLog.Removed -> context.getString(R.string.activity_log__gets_removed)
    is ActivityLog.NotesChanged -> context.getString(R.string.activity_log__notes_changed, count)
    is ActivityLog.ChecklistChanged -> context.getString(R.string.activity_log__checklist_changed, count)
    is ActivityLog.LocationChanged -> context.getString(R.string.activity_log__location_changed, "$name ($address)")
    is ActivityLog.LabelsChanged -> {
      // An empty labels list produces the label-removed message instead of an empty list.
      val labelText = if (labels.isNotEmpty()) context.getString(R.string.activity_log__labels_changed, labels.joinToString())
        else context.getString(R.string.activity_log__label_gets_removed)
      labelText
    }
    is ActivityLog.AssigneesChanged -> context.getString(R.string.activity_log__assignees_changed, names.joinToString())
    is ActivityLog.Custom -> text
    is ActivityLog.CreateChecklistItem -> context.getString(R.string.activity_log__checklist_item_added, description)
    is ActivityLog.DeleteChecklistItem -> context.getString(R.string.activity_log__checklist_item_removed, description)
    is ActivityLog.EditChecklistItem -> context.getString(R.string.activity_log__checklist_item_edited, description)
    is ActivityLog.ReplaceProject -> context.getString(R.string.activity_log__project_changed, name)
    is ActivityLog.ReplaceJobCode -> context.getString(R.string.activity_log__job_code_changed, "$code $name")
    is ActivityLog.ReplaceWatchers -> context.getString(R.string.activity_log__watchers_changed, names.joinToString())
  }
}

/**
 * The cast succeeds only for ItemsChanged, which is the only caller; the log's time zone is needed
 * to format date values.
 */
private fun Context.formatLogEntry(locale: Locale, log: ActivityLog, item: ItemChange): CharSequence {
  val entity = item.getEntryLabel(this).lowercase(locale)
  return getString(R.string.task_activity_item, entity, item.getEventText(this, (log as ActivityLog.ItemsChanged).timeZone))
}

/**
 * Text values are wrapped in curly quotes. DateTime and DateOnly are formatted the same way, with
 * a flag saying whether the date has a time of day in the given zone.
 */
fun ItemChange.getEventText(context: Context, timeZone: TimeZone): String {
  return when (this) {
    is ItemChange.Text -> "\u201c${text}\u201d"
    is ItemChange.StatusChange -> status.getCompletionLabel(context)
    is ItemChange.TimeZoneChange -> this.timeZone.displayId()
    is ItemChange.DateTime -> date.formatDateShort(timeZone, date.isShiftedByZone(timeZone)).toString()
    is ItemChange.DateOnly -> date.formatDateShort(timeZone, date.isShiftedByZone(timeZone)).toString()
  }
}

/**
 * True when the date is not exactly the start of its day in timeZone. For example, midnight in
 * that zone gives false, and 09:30 gives true.
 */
fun Date.isShiftedByZone(timeZone: TimeZone) = this.startOfDay(timeZone) != this

// Applies pending add, update and delete changes to the loaded checklist before showing it.
fun ModelCollector.bindChecklist(timeZone: TimeZone, listRequest: StatefulModel<CheckList>, actions: List<CheckListChange>, onUpdateStatus: (CheckListItem, CheckListItem.CheckListItemStatus) -> Unit, onEditClick: (() -> Unit)?) {
  // The empty-state marker adds no models at all, not even the header.
  if (listRequest == EmptyItemModel) return
  val list = listRequest.value

  // A null value is treated as an empty checklist.
  val checkList = list?.items ?: emptyList()
  // Only Add changes yield descriptions, and their order sets the temporary ids.
  val newItems = checkList.createItems(actions.mapNotNull { if (it is CheckListChange.Add) it.description else null })

  var items = checkList
  if (actions.isNotEmpty()) {
    // With no loaded items, update and delete changes have nothing to match, so only the new items
    // are shown.
    if (checkList.isEmpty()) {
      items = newItems
    } else if (actions.size == newItems.size) {
      items = checkList + newItems
    } else {
      // Each existing item collects, in order, the changes whose itemId equals its id; changes
      // without an itemId never match.
      val updatedCheckList: List<CheckListItem> = checkList.mapNotNull {
        val checkListItem = it
        val updateEvents = actions.fold(mutableListOf<CheckListChange>()) { acc, checkListChange ->
          val changeId = checkListChange.itemId
          if (changeId != null && changeId == checkListItem.id) {
            acc.add(checkListChange)
          }
          acc
        }

        // If any matching change is a Delete, the item is dropped, whatever order the changes come
        // in.
        if (updateEvents.isNotEmpty()) {
          if (updateEvents.any { event -> event is CheckListChange.Delete }) null
          else updateEvents.fold(checkListItem) { acc, checkListChange ->
            require(checkListChange is CheckListChange.Update)
            // The require throws IllegalArgumentException for a matching change that is neither
            // Delete nor Update. Updates apply in order, and null fields keep the earlier value.
            // For example, Update("A", null) then Update(null, Complete) gives "A", Complete.
            val update = checkListChange
            acc.copy(
              description = update.description ?: acc.description,
              status = update.status ?: acc.status
            )
          }
        } else {
          checkListItem
        }
      }
      // Existing items come first and temporary ones last, in the same order as their Add changes.
      items = updatedCheckList + newItems
    }
  }

  // newItems is passed separately so rows for temporary items hide their info.
  addChecklistItems(timeZone, items, newItems, onUpdateStatus, onEditClick)
}

fun View.setStatusBackground(status: Task.TaskStatus) {
  val bgColor = context.getColorCompat(status.getStatusColorRes())
  setBackgroundColor(bgColor)
}

/**
 * The header uses a fixed id, and its edit control is visible and wired only when onEditClick is
 * non-null. Row ids come from item ids, so temporary rows get ids such as "checkListItem-1". The
 * infoHidden check scans addingItems once for each row.
 */
fun ModelCollector.addChecklistItems(
    timeZone: TimeZone,
    listItems: List<CheckListItem>,
    addingItems: List<CheckListItem> = emptyList(),
    onUpdateStatus: (CheckListItem, CheckListItem.CheckListItemStatus) -> Unit,
    onEditClick: (() -> Unit)?
) {
  add(
    ChecklistSectionHeaderModel()
      .id("checkListHeader")
      .editVisible(onEditClick != null)
      .apply {
        if (onEditClick != null) onEditClicked(onEditClick)
      }
  )

  listItems.forEach {
    add(
      CheckListItemModel()
        .id("checkListItem${it.id}")
        .item(it)
        .onToggle(onUpdateStatus)
        .timeZone(timeZone)
        .infoHidden(addingItems.any { temporaryItem -> it.id == temporaryItem.id })
    )
  }
}

/**
 * rgbColor is expected without '#', for example "FF0000". Any parse failure gives 0, which is a
 * fully transparent color.
 */
fun View.setTintFromRgb(rgbColor: String) {
  val color = try {
    Color.parseColor("#$rgbColor")
  } catch (e: Throwable) {
    0
  }
  backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * A non-empty retryDescription pre-fills the field and switches the title and confirm label to
 * their retry versions. Every text change shows or clears the blank-input error.
 */
fun Fragment.showDescriptionDialog(retryDescription: String = "", onSubmit: (CharSequence) -> Unit) {
  val binding = TextInputBinding2.inflate(layoutInflater)
  binding.fieldLayoutEdit.setText(retryDescription)
  val isTryAgain = retryDescription.isNotEmpty()

  binding.fieldLayoutEdit.addInputFilter()
  binding.fieldLayoutEdit.textChanges()
      .subscribe {
        if (it.isBlank()) binding.fieldLayoutLayout.showError(R.string.empty_input)
        else binding.fieldLayoutLayout.clearError()
      }

  // The dialog is only shown while the fragment has a view and its activity is alive.
  val activity = this.activity
  // Each failure case only logs and shows no dialog; the delayed keyboard request below still
  // runs.
  if (activity == null) {
    logError("Calling showAlert on fragment not attached to activity")
  } else {
    // viewLifecycleOwner throws when the fragment has no view, and runCatching turns that into
    // null.
    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
    if (lifecycleOwner == null) {
      logError("Calling showAlert when fragment has no view")
    } else if (activity.isFinishing) {
      logError("Calling showAlert when activity is finishing")
    } else {
      val builder = ConfirmDialogBuilder(activity)
      builder.setTitle(if (isTryAgain) R.string.try_again else R.string.title_hint)
      builder.setView(binding.root)
      // The dialog cannot be cancelled, so it closes only through Cancel or a confirm that passes
      // validation.
      builder.setCancelable(false)
      builder.setNegativeAction(R.string.cancel)
      // The handler receives the dialog so onDialogConfirm can decide whether to dismiss it.
      builder.setPositiveHandler(if (isTryAgain) R.string.confirm else R.string.add) {
        onDialogConfirm(binding, onSubmit, it)
      }
      val dialog = builder.create()
      dialog.show()
      // The dialog is shown first and then registered with the view lifecycle owner.
      activity.showDialog(lifecycleOwner, dialog, null)
    }
  }

  // The keyboard opens after 250 ms, and only for fresh entry, not for a retry.
  if (!isTryAgain) binding.root.postDelayed(250) { binding.fieldLayoutEdit.showKeyboard() }
}

/**
 * Text that is empty after trimming shows the error and keeps the dialog open. Otherwise the
 * dialog is dismissed before onSubmit receives the trimmed text.
 */
private fun onDialogConfirm(binding: TextInputBinding2, onSubmit: (CharSequence) -> Unit, dialog: AlertDialog) {
  val title = binding.fieldLayoutEdit.getTrimmedText()
  if (title.isNotEmpty()) {
    dialog.dismiss()
    onSubmit(title)
  } else {
    binding.fieldLayoutLayout.showError(R.string.empty_input)
  }
}
