/*
 * Holds the pay period list screen's state: the organization id, which is persisted, the loaded
 * organization, and the pay period request, which starts as EmptyItemModel.
 */
package app.garmelin

import app.access.Organization
import app.auth.model.EmptyItemModel
import app.model.PayPeriod
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState
import app.auth.model.StatefulModel as Async

data class PayPeriodsState(
    @PersistState val orgId: Int,
    val organization: Organization?,
    val payPeriodsRequest: Async<List<PayPeriod>> = EmptyItemModel
) : UiState {

    constructor(orgId: Int) : this(orgId, null)

    /**
     * Ready when no organization is loaded yet or when its id equals orgId; for example, orgId 5
     * with a loaded organization id 7 gives false.
     */
    override fun isInitialized(): Boolean =
        organization?.organizationId?.let {
            it == orgId
        } ?: true
}
