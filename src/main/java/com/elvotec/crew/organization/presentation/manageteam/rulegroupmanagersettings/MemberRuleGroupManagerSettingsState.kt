/*
 * Holds the screen state for editing one team member's rule group and manager settings, keeping
 * the user's edits in PendingChanges apart from the saved member and the loaded rule group. The
 * top-level getters merge the two, preferring a pending value and falling back to the saved one,
 * and hasChanges compares them. PendingChanges and Args are written to and read from a Parcel by
 * hand, so their write and read orders must match. Three StatefulModel fields hold the status of
 * the two loads and the save.
 */
package com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings

import android.os.Parcel
import android.os.Parcelable
import app.access.ManagerSettings
import app.access.ProjectAccessLevel
import app.access.ProjectAccessSelector
import app.access.ProjectAccessToggle
import app.access.ProjectHoursAccess
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.model.TeamMember
import app.viewmodel2.UiState
import rulegroups.EmployeeRuleGroup
import rulegroups.RuleGroupInfo

data class MemberRuleGroupManagerSettingsState(
    val orgId: Int,
    val pendingChanges: PendingChanges,
    val currentRuleGroupInfo: RuleGroupInfo? = null,
    val getEmployeeRuleGroupRequest: StatefulModel<EmployeeRuleGroup> = EmptyItemModel,
    val getRuleGroupsRequest: StatefulModel<List<RuleGroupInfo>> = EmptyItemModel,
    val updateTeamMemberRequest: StatefulModel<TeamMember> = EmptyItemModel
) : UiState {
    /**
     * teamMember is the member as last saved or set. ruleGroupInfo is non-null only for a picked
     * group that differs from the current one. memberSettings holds the edited manager settings,
     * or null when none apply.
     */
    data class PendingChanges(
        val teamMember: TeamMember,
        val ruleGroupInfo: RuleGroupInfo? = null,
        val memberSettings: ManagerSettings? = null,
    ) : Parcelable {
        val projectAccess: ProjectAccessLevel? get() = memberSettings?.projectAccess
        val timeCardAccess: ProjectAccessSelector? get() = memberSettings?.timeCardAccess
        val editOtherTimeCard: ProjectAccessToggle? get() = memberSettings?.editOtherTimeCard
        val projectAccessPermission: ProjectHoursAccess? get() = memberSettings?.projectAccessPermission

        // A pending rule group, or any manager setting differing from the saved one, counts as a change.
        fun hasChanges(): Boolean =
            ruleGroupInfo != null || !(memberSettings?.timeCardAccess == teamMember.managerSettings?.timeCardAccess
                    && memberSettings?.editOtherTimeCard == teamMember.managerSettings?.editOtherTimeCard
                    && memberSettings?.projectAccess == teamMember.managerSettings?.projectAccess
                    && memberSettings?.projectAccessPermission == teamMember.managerSettings?.projectAccessPermission)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PendingChanges> = object : Parcelable.Creator<PendingChanges> {
                // Reads in the order writeToParcel writes: the member first, then for each
                // optional value an int flag (0 for null), followed by the value only when the
                // flag is non-zero.
                override fun createFromParcel(parcel: Parcel): PendingChanges = PendingChanges(
                    TeamMember.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) RuleGroupInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ManagerSettings.CREATOR.createFromParcel(parcel) else null
                )


                override fun newArray(size: Int): Array<PendingChanges?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            teamMember.writeToParcel(dest, flags)
            // The flag int lets createFromParcel tell a null value from a present one. Dropping it
            // would shift every later read out of step.
            ruleGroupInfo.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            memberSettings.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    val teamMember: TeamMember get() = pendingChanges.teamMember
    /**
     * The user's pending choice wins. Otherwise the group loaded for the member is shown, which
     * stays null until that load succeeds.
     */
    val ruleGroupInfo: RuleGroupInfo? get() = pendingChanges.ruleGroupInfo ?: currentRuleGroupInfo
    /**
     * Each setting resolves from the pending settings first. Where those are null or lack the
     * field, it falls back to the member's saved settings. For example, pending settings with a
     * null projectAccess show the saved projectAccess.
     */
    val projectAccess: ProjectAccessLevel? get() = pendingChanges.projectAccess ?: teamMember.managerSettings?.projectAccess
    val timeCardAccess: ProjectAccessSelector? get() = pendingChanges.timeCardAccess ?: teamMember.managerSettings?.timeCardAccess
    val editOtherTimeCard: ProjectAccessToggle? get() = pendingChanges.editOtherTimeCard ?: teamMember.managerSettings?.editOtherTimeCard
    val projectAccessPermission: ProjectHoursAccess? get() = pendingChanges.projectAccessPermission ?: teamMember.managerSettings?.projectAccessPermission

    /**
     * Starts with the member's own settings as pending and no pending group, so hasChanges is
     * false until the user edits something.
     */
    constructor(args: MemberRuleGroupManagerSettingsState.Args) : this(
        orgId = args.orgId,
        pendingChanges = PendingChanges(args.teamMember, null, args.teamMember.managerSettings)
    )

    /**
     * Carries the organisation id and the member into the screen. It is parcelled as the int id
     * followed by the member, and createFromParcel reads them back in that order.
     */
    class Args(val orgId: Int, val teamMember: TeamMember) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = object : Parcelable.Creator<Args> {
                override fun createFromParcel(parcel: Parcel): Args = Args(parcel.readInt(), TeamMember.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Args) return false

            if (orgId != other.orgId) return false
            if (teamMember != other.teamMember) return false

            return true
        }

        // Uses the same two fields as equals, so equal Args hash alike. For example, orgId 3 gives
        // 93 plus the member's hash.
        override fun hashCode(): Int {
            var result = orgId
            result = 31 * result + teamMember.hashCode()
            return result
        }


        override fun toString(): String {
            return "Args(orgId=$orgId, teamMember=$teamMember)"
        }


        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            teamMember.writeToParcel(dest, flags)
        }
    }

}
