package recurrence

import app.cache2.LoadProgress
import app.cache2.StateHolder

/**
 * Page of [Task]s
 */
data class TasksPage(
    val data: List<Task>,
    val filters: List<TaskFilter>,
    val orgId: Int,
    override val source: LoadProgress
) : StateHolder()
