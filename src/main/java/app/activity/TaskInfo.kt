/*
 * Pairs a task id with its title, and equality uses both fields.
 */
package app.activity

data class TaskInfo(val id: Int, val title: String) {
    override fun toString(): String {
        return "TaskInfo(id=$id, title=$title)"
    }
}
