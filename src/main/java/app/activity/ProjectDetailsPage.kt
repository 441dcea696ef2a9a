/*
 * Holds one loaded page of project details for an organization and filter list, and exposes its
 * pagination progress to StateHolder as the source.
 */
package app.activity

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class ProjectDetailsPage(val data: List<ProjectDetail>,
                              val orgId: Int,
                              val filters: List<ProjectFilter>,
                              val pagination: LoadProgress) :
        StateHolder() {

    override val source: LoadProgress get() = pagination
}
