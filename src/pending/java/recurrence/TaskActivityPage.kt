package recurrence

import app.cache2.LoadProgress
import app.cache2.StateHolder

/**
 * Page of one task's activity within one organization; items are untyped.
 */
data class TaskActivityPage(
    override val data: List<*>,
    val orgId: Int,
    val taskId: Int,
    override val pagination: LoadProgress
) : StateHolder()
