/*
 * Holds one page of work sites with the same layout, but keeps its filters as an untyped List<*>.
 * Its pagination serves as source.
 */
package app.model

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class WorkSitesPage(
        val data: List<WorkSite>,
        val orgId: Int,
        val filters: List<*>,
        val pagination: LoadProgress
) : StateHolder() {
    override val source: LoadProgress get() = pagination
}
