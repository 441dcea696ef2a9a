package app.activity

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class ProjectDetailsPage(val data: List<ProjectFeedInfo>,
                              val orgId: OrgId,
                              val filters: List<ProjectFilter>,
                              val pagination: LoadProgress) :
        StateHolder<ProjectDetailsPage, LoadProgress>() {

    /**
     * The pagination progress is the state source this page reports.
     */
    override fun getSource() = pagination
}
