/*
 * Immutable UI state for choosing a geofence: orgId and query are marked for restoration through
 * PersistState, while both request fields start as EmptyItemModel.
 */
package app.summary.factory

import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.model.PlacePredictionsPage
import app.model.WorkSitesPage
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState

internal data class GeofenceSelectionState(
    @PersistState val orgId: Int,
    @PersistState val query: String,
    val workSitesRequest: StatefulModel<WorkSitesPage> = EmptyItemModel,
    val autoCompleteRequest: StatefulModel<PlacePredictionsPage> = EmptyItemModel,
) : UiState {

    /**
     * Starts a selection with a blank query.
     */
    constructor(orgId: Int) : this(orgId, "")

}
