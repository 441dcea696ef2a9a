/*
 * Holds one page of untyped activity entries for a task, plus load progress.
 */
package recurrence

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class TaskActivityPage(
    val data: List<*>,
    val orgId: Int,
    val taskId: Int,
    override val source: LoadProgress
) : StateHolder()
