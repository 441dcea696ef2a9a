/*
 * A loaded page of rows for one org and filter, with the pagination progress as its StateHolder
 * source.
 */
package app.activity

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class ProjectTimesPage(
    val data: List<Any>,
    val orgId: Int,
    val filter: TimeRangeFilter.OpenFilter,
    val pagination: LoadProgress
) : StateHolder() {
    override val source = pagination
}
