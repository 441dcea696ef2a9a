/*
 * Bundles a page of project activities with its org and filters, and uses the pagination progress
 * as the state source.
 */
package app.activity

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class ProjectActivityPage(
    val data: List<ProjectActivity>,
    val orgId: Int,
    val filters: List<ReportFilter>,
    val pagination: LoadProgress,
) : StateHolder() {
    override val source: LoadProgress get() = pagination
}
