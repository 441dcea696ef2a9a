/*
 * Holds one organization's settings, staff lists, plan state and feature flags as an immutable
 * value, with helpers that look up time approvers and workers by employee id.
 */
package app.access

import app.cache2.Duration2
import java.util.Date
import java.util.LinkedHashSet
import java.util.TimeZone

data class Organization(
    val id: Int,
    val name: String,
    val timeZone: TimeZone,
    val timeRounding: Duration2,
    val minTimeCardFilterDate: Date,
    val timeApprovers: List<EmployeeInfo>,
    val workers: List<EmployeeInfo>,
    val state: String,
    val areBreaksPaid: Boolean,
    val isTimeOffManagementEnabled: Boolean,
    val emptyState: EmptyState,
    val planState: PlanState,
    val featureFlags: FeatureFlags,
) {
    /**
     * Same value as id, readable under the name organizationId.
     */
    val organizationId: Int get() = id

    data class EmptyState(
        val showInviteTimeCards: Boolean = false,
        val showInviteCrew: Boolean = false,
        val showCompanySettings: Boolean = false,
    )

    /**
     * Scans the list in order and returns the first entry whose id matches, or null if none does.
     */
    fun findTimeApprover(id: Int) = timeApprovers.firstOrNull { it.id == id }
    /**
     * LinkedHashSet keeps the approvers' list order, and ids with no matching approver are
     * ignored, so an empty ids set gives an empty result.
     */
    fun filterTimeApprovers(ids: Set<Int>): Set<EmployeeInfo> =
        timeApprovers.filterTo(LinkedHashSet()) { approver -> approver.id in ids }

    fun findWorker(id: Int) = workers.firstOrNull { it.id == id }
    /**
     * Works like filterTwoApprovers but over workers, also keeping list order.
     */
    fun filterWorkers(ids: Set<Int>): Set<EmployeeInfo> =
        workers.filterTo(LinkedHashSet()) { approver -> approver.id in ids }
}
