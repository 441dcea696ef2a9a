/*
 * Holds the state of a team member detail screen: the org id and employee info from Args, the
 * selected tab and update flag marked for persistence, and the request states for loading,
 * updating and inviting the member. Derived properties read the TeamMember held in
 * teamMemberRequest when there is one and fall back to the passed-in EmployeeInfo otherwise.
 * TabPendingChanges records unsaved edits per tab and turns them into string resource ids for
 * display.
 */
package com.elvotec.crew.organization.presentation.manageteam.memberdetail

import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.access.EmployeeInfo
import app.access.Organization
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.model.ActivationStatus
import app.model.TeamMember
import com.airbnb.mvrx.PersistState as Persisted
import app.viewmodel2.UiState
import com.elvotec.crew.R
import kotlinx.parcelize.Parcelize

data class MemberDetailState(
    @Persisted val orgId: Int,
    @Persisted val employeeInfo: EmployeeInfo,
    @Persisted val selectedTab: Int = 0,
    @Persisted val isUpdated: Boolean = false,
    val organization: Organization? = null,
    val tabPendingChanges: TabPendingChanges = TabPendingChanges(),
    val resendInviteRequest: StatefulModel<*> = EmptyItemModel,
    val sendInviteRequest: StatefulModel<*> = EmptyItemModel,
    val teamMemberRequest: StatefulModel<*> = EmptyItemModel,
    val updateTeamMemberRequest: StatefulModel<*> = EmptyItemModel
) : UiState {

    /**
     * Only orgId and employeeInfo come from Args; every other field starts at its default, so no
     * request has run yet.
     */
    constructor(args: Args) : this(orgId = args.orgId, employeeInfo = args.employeeInfo)

    // True while no organization is loaded yet, or when the loaded one is the requested one
    override fun isInitialized(): Boolean {
        // Example: orgId 5 with organization null gives 5 == 5, true; a loaded organization with
        // id 7 gives 7 == 5, false.
        return (organization?.organizationId ?: orgId) == orgId
    }

    // Values from the loaded team member take precedence over the passed-in employee info
    val employeeId: Int get() {
        return teamMember?.memberId ?: employeeInfo.id
    }

    val employeeName: String get() {
        return teamMember?.displayName ?: employeeInfo.personalDetails.fullName
    }

    val role: ActivationStatus? get() {
        return teamMember?.status
    }

    /**
     * A null request value yields null here, which makes the properties below fall back to
     * employeeInfo.
     */
    val teamMember: TeamMember? get() = teamMemberRequest.value as TeamMember?

    val isActive: Boolean get() {
        // Returns the invitation-sent flag, taken from the loaded member if present.
        return teamMember?.isInvitationSent ?: employeeInfo.isInvitationSent
    }

    val hasPendingRequest: Boolean get() {
        // Only these three requests count; sendInviteRequest is not checked here.
        return updateTeamMemberRequest is LoadingState<*> ||
                teamMemberRequest is LoadingState<*> ||
                resendInviteRequest is LoadingState<*>
    }

    val isArchived: Boolean get() {
        // Returns the pending-login flag, taken from the loaded member if present.
        return teamMember?.isPendingLogin ?: employeeInfo.isPendingLogin
    }

    enum class Tab(@DrawableRes val tabIconId: Int) {
        PAY_AND_OVER_TIME_RULES(R.drawable.ic_overtime),
        TIME_CLOCK_RULES(R.drawable.ic_ruller_tab),
        JOB_INFORMATION(R.drawable.ic_job_info_tab),
        PERSONAL_DETAILS(R.drawable.ic_profile_tab)
    }

    @Parcelize
    data class Args(
        val orgId: Int,
        val employeeInfo: EmployeeInfo
    ) : Parcelable

    @Parcelize
    data class TabPendingChanges(
        val hasRuleGroupManagerSettingsChanges: Boolean = false,
        val hasJobInformationChanges: Boolean = false,
        val hasPersonalDetailsChanges: Boolean = false
    ) : Parcelable {

        fun hasAnyChanges(): Boolean {
            return hasJobInformationChanges ||
                    hasPersonalDetailsChanges ||
                    hasRuleGroupManagerSettingsChanges
        }

        // String resource ids of the tabs that have unsaved changes
        fun getChangeMessageIds(): List<Int> {
            // The order is fixed: pay and overtime, job information, personal details. With only
            // job and personal changes the result is those two ids in that order; with no changes
            // it is empty.
            return mutableListOf<Int?>(
                if (hasRuleGroupManagerSettingsChanges) {
                    R.string.tab_title_pay_and_overtime_rules
                } else null,

                if (hasJobInformationChanges) {
                    R.string.title_job_information
                } else null,

                if (hasPersonalDetailsChanges) {
                    R.string.tab_title_personal_details
                } else null
            ).filterNotNull()
        }
    }
}
