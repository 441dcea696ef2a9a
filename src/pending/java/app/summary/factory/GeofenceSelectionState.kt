package app.summary.factory

import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.state.PersistState
import app.viewmodel2.UiState

internal data class GeofenceSelectionState(
    @PersistState val orgId: Int,
    @PersistState val query: String,
    val workSitesRequest: StatefulModel = EmptyItemModel,
    val autoCompleteRequest: StatefulModel = EmptyItemModel,
) : UiState {

    /**
     * A new selection starts with an empty query.
     */
    constructor(orgId: Int) : this(orgId, "")

}
