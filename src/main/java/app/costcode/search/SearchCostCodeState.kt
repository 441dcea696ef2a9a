/*
 * Holds the cost-code search screen's state. orgId and searchQuery carry @PersistState so
 * Mavericks restores them, while the request and exclusions are not persisted.
 */
package app.costcode.search

import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel as Uninitialized
import app.forms.CostCodeExclusion
import app.model.CostCodesPage
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState

data class SearchCostCodeState(
    @PersistState
    val orgId: Int,
    @PersistState
    val searchQuery: String = "",
    val costCodesRequest: Async<CostCodesPage> = Uninitialized,
    val excludedCostCodes: Set<Int> = emptySet(),
) : UiState {

    /**
     * Builds the initial state from a pending exclusion, taking orgId from its type and casting
     * its excluded ids to Set<Int>.
     */
    constructor(pendingAction: CostCodeExclusion) : this(
        orgId = pendingAction.type,
        excludedCostCodes = pendingAction.excludedCostCodeIds as Set<Int>
    )
}
