package com.elvotec.crew.timeoffs.presentation.details

import android.os.Parcelable
import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.schedule2.LeaveRequest
import app.viewmodel2.UiState
import kotlinx.parcelize.Parcelize

/**
 * One time-off request as its detail screen shows it, with the reviewer's pending decision.
 */
data class TimeOffDetailState(
    val timeOffId: Int,
    val currentEmployee: Employee? = null,
    val timeOffRequest: StatefulModel<LeaveRequest> = EmptyItemModel,
    val updateRequest: StatefulModel<LeaveRequest> = EmptyItemModel,
    val cancelRequest: StatefulModel<Unit> = EmptyItemModel,
    val statusUpdateMode: StatusUpdateMode? = null,
    val pendingChanges: PendingChanges = PendingChanges(),
    val approvalDialogShown: Boolean = false,
) : UiState {

    constructor(args: Args) : this(args.timeOffId)

    /** The request as last loaded or updated. */
    val timeOffDetail: LeaveRequest?
        get() = updateRequest.value ?: timeOffRequest.value

    override fun isInitialized(): Boolean = currentEmployee != null

    @Parcelize
    data class Args(val timeOffId: Int) : Parcelable

    enum class StatusUpdateMode { Approve, Decline }

    data class PendingChanges(val note: String? = null)
}
