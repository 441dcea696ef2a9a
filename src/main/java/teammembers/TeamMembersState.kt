/*
 * Holds the team member list screen's state; only orgId and searchQuery are marked for
 * persistence, and the rest start as a null organization, ACTIVE status and EmptyItemModel.
 */
package teammembers

import app.access.Organization
import app.model.EmployeesInfoPage
import app.model.SubscriptionStatus
import app.viewmodel2.UiState
import app.auth.model.StatefulModel
import app.auth.model.EmptyItemModel
import com.airbnb.mvrx.PersistState

data class TeamMembersState(
    @PersistState val orgId: Int,
    @PersistState val searchQuery: String,
    val organization: Organization? = null,
    val status: SubscriptionStatus = SubscriptionStatus.ACTIVE,
    val teamMembersRequest: StatefulModel<EmployeesInfoPage> = EmptyItemModel,
) : UiState {

    constructor(orgId: Int) : this(orgId, "")

    /**
     * True while no organization is known, or once the known one matches orgId.
     */
    override fun isInitialized(): Boolean = organization == null || organization.organizationId == orgId
}
