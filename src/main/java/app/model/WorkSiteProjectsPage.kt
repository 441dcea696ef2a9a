/*
 * Holds one page of work-site projects together with their ProjectQuery filters and org id, and
 * reports pagination as the StateHolder source.
 */
package app.model

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class WorkSiteProjectsPage(
        val data: List<WorkSiteProject>,
        val filters: List<ProjectQuery>,
        val orgId: Int,
        val pagination: LoadProgress
) : StateHolder() {
    override val source: LoadProgress get() = pagination
}
