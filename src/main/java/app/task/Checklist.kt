/*
 * Groups a list of checklist items under a single id.
 */
package app.task

class Checklist(
    val id: Int,
    val items: List<ChecklistItem>
)
