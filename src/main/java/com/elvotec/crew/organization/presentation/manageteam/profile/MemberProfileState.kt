/*
 * Holds the editable profile of one team member: the stored member plus optional name and email
 * overrides and a working mobile number. The getters prefer an override and fall back to the
 * member. The Args constructor seeds the mobile number with the member's own, so an untouched form
 * reports no changes.
 */
package com.elvotec.crew.organization.presentation.manageteam.profile

import android.os.Parcelable
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.model.TeamMember
import app.viewmodel2.UiState
import kotlinx.parcelize.Parcelize
import com.airbnb.mvrx.PersistState as OrgId

data class MemberProfileState(
    @OrgId val orgId: Int,
    val pendingChanges: PendingChanges,
    val invalidateTextFields: Boolean = false,
    val updateTeamMemberRequest: StatefulModel<*> = EmptyItemModel
) : UiState {

    val email: String
        get() {
            return pendingChanges.email ?: teamMember.email
        }

    val mobileNumber: String
        get() {
            return pendingChanges.mobileNumber ?: teamMember.mobileNumber
        }

    val name: String
        get() {
            return pendingChanges.name ?: teamMember.displayName
        }

    val teamMember: TeamMember
        get() {
            return pendingChanges.teamMember
        }

    val isTeamMemberActive: Boolean
        get() {
            return !teamMember.isPendingLogin
        }


    constructor(args: Args) : this(
        args.orgId,
        PendingChanges(teamMember = args.teamMember, mobileNumber = args.teamMember.mobileNumber)
    )

    @Parcelize
    data class Args(val orgId: Int, val teamMember: TeamMember) : Parcelable

    @Parcelize
    data class PendingChanges(
        val teamMember: TeamMember,
        val name: String? = null,
        val email: String? = null,
        val mobileNumber: String? = null
    ) : Parcelable {

        fun hasPendingChanges(): Boolean {
            // Name and email count as changed whenever non-null, but mobile counts only when it
            // differs from the member's number, since it starts as that value rather than null;
            // e.g. member "555" and mobileNumber "555" gives false.
            return name != null || email != null || mobileNumber != teamMember.mobileNumber
        }
    }
}
