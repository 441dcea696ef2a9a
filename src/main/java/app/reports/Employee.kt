package app.reports

/**
 * The data of a task-log feed action: the status it changed to, and the checklist item it names.
 */
class Employee(
  val changed_status: String?,
  val checklist_item_description: String?
)
