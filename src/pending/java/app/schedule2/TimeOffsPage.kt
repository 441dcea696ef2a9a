package app.schedule2

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class TimeOffsPage(
    override val data: List<TimeOffRequestDetails>,
    val orgId: Int,
    val filters: List<TimeOffFilter>,
    val pagination: LoadProgress
): StateHolder<TimeOffRequestDetails>() {
    /**
     * This page's load progress is its own pagination state.
     */
    override fun getSource() = pagination
}
