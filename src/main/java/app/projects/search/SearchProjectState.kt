/*
 * Holds the project search screen state; orgId and query are marked PersistState, while the
 * request result starts as EmptyItemModel.
 */
package app.projects.search

import app.activity.ProjectDetailsPage
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState

data class SearchProjectState(
    @PersistState val orgId: Int,
    @PersistState val query: String,
    val projectsRequest: StatefulModel<ProjectDetailsPage> = EmptyItemModel
) : UiState {

    /**
     * Starts a search with a blank query.
     */
    constructor(orgId: Int): this(orgId, "")
}
