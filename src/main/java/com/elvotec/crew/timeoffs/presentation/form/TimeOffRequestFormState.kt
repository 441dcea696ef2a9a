/*
 * Holds the screen state for a form that creates a leave request or edits an existing one, seeded
 * from Args either empty or from the request being edited. Edits build up in the nested
 * PendingChanges, which computes totals and reports whether anything was entered, while the outer
 * class exposes its sets through pass-through properties. The StatefulModel fields hold request
 * results; only a SuccessResult value is read and cast to a list, and any other state yields null
 * or an empty list. Employee and approver resolution depends on currentEmployee's role and manager
 * settings, and returns null until currentEmployee is set and the approvers request has succeeded.
 */
package com.elvotec.crew.timeoffs.presentation.form

import android.os.Parcelable
import app.access.Employee
import app.access.Employee.EmployeeRole
import app.access.EmployeeInfo
import app.access.EmployeeInfoLite
import app.access.ProjectAccessState
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.storage.toAuthSession
import app.cache2.Duration2
import app.model.OrgSummary
import app.schedule2.LeavePolicy
import app.schedule2.LeaveRequest
import app.timeoff.ui.DateRangeDailyHours
import app.viewmodel2.UiState
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SATURDAY
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Date
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import timeoff.ui.groupIntoTimeOffRanges

data class TimeOffRequestFormState(
    val orgId: Int,
    val pendingChanges: PendingChanges,
    val mode: Mode = Mode.CreateMode,
    val dateRangeDailyHourIndex: Int = -1,
    val currentEmployee: Employee? = null,
    val createTimeOffRequest: StatefulModel<*> = EmptyItemModel,
    val updateTimeOffRequest: StatefulModel<*> = EmptyItemModel,
    val leavePolicyRequest: StatefulModel<*> = EmptyItemModel,
    val teamMemberRequest: StatefulModel<*> = EmptyItemModel,
    val timeApproversRequest: StatefulModel<*> = EmptyItemModel,
    val hasOverlapDates: Boolean = false,
) : UiState {
  /**
   * In edit mode the worker, approver, policy and both comments are copied from the existing
   * request, and its daily hours are grouped into date ranges; create mode starts with an empty
   * PendingChanges.
   */
  constructor(args: Args) : this(
    orgId = args.orgId,
    mode = args.mode,
    pendingChanges =
        when (args.mode) {
          Mode.CreateMode -> PendingChanges(args.mode)

          is Mode.EditMode -> {
            val timeOff = (args.mode as Mode.EditMode).timeOff
            PendingChanges(
                leavePolicy = timeOff.leavePolicy,
                employee = timeOff.worker,
                approver = timeOff.approver,
                mode = args.mode,
                dateRangeDailyHours = timeOff.dailyHours.groupIntoTimeOffRanges(timeOff),
                note = timeOff.managerComment?.description,
                reason = timeOff.workerComment?.description,
            )
          }
        },
  )

  @Parcelize
  data class Args(val orgId: Int, val mode: Mode) : Parcelable

  sealed interface Mode : Parcelable {
    @Parcelize
    object CreateMode : Mode

    @Parcelize
    class EditMode(val timeOff: LeaveRequest) : Mode, Parcelable
  }

  @Parcelize
  data class PendingChanges(
      val mode: Mode,
      val leavePolicy: LeavePolicy? = null,
      val employee: EmployeeInfoLite? = null,
      val approver: EmployeeInfoLite? = null,
      val teamMembers: Set<EmployeeInfo> = emptySet(),
      val employeeGroups: Set<OrgSummary> = emptySet(),
      val dateRangeDailyHours: Set<DateRangeDailyHours> = emptySet(),
      val note: String? = null,
      val reason: String? = null,
  ) : Parcelable {
    /**
     * Flattens every range's entries, and the set drops entries that are equal across ranges.
     */
    fun getDailyHours() = dateRangeDailyHours.flatMap { it.dailyEntries }.toSet()

    /**
     * Sums each range's total in whole seconds, so ranges of 8 h and 4 h give 43200 s, which is 12
     * h; an empty set gives zero.
     */
    fun getTotalDuration() =
        Duration2.fromSeconds(
            dateRangeDailyHours.fold(0L) { acc, range -> acc + range.totalHours.inWholeSeconds() })

    // Number of daily entries with a non-zero duration across all ranges.
    fun countDayEntries() =
        dateRangeDailyHours.fold(0) { acc, range ->
          acc + range.dailyEntries.filter { !it.duration.isZero() }.size
        }

    /**
     * Note, reason, employee and approver are not checked, so filling in only those fields still
     * reports no changes.
     */
    fun hasChanges() =
        leavePolicy != null ||
            teamMembers.isNotEmpty() ||
            employeeGroups.isNotEmpty() ||
            hasDateRangeHours()

    private fun hasDateRangeHours() = leavePolicy != null && dateRangeDailyHours.isNotEmpty()
  }

  val teamMembers: Set<EmployeeInfo>
    get() = pendingChanges.teamMembers

  val employeeGroups: Set<OrgSummary>
    get() = pendingChanges.employeeGroups

  val dateRangeDailyHours: Set<DateRangeDailyHours>
    get() = pendingChanges.dateRangeDailyHours

  /**
   * An explicitly chosen approver wins; otherwise one is derived from the selected team members.
   */
  val resolvedEmployee: EmployeeInfoLite?
    get() = pendingChanges.approver ?: resolveEmployeeEntry(teamMembers)

  val hasLeavePolicy: Boolean
    get() = pendingChanges.leavePolicy != null

  /**
   * Returns null unless the approvers request succeeded with a non-null list; otherwise each entry
   * keeps only its id, full name and photo.
   */
  fun buildApproverEntries(): List<EmployeeInfoLite>? {
    val response = timeApproversRequest
    if (response !is SuccessResult<*>) return null
    @Suppress("UNCHECKED_CAST")
    val approvers = response.value as List<EmployeeInfo>? ?: return null
    return approvers.map { info ->
      EmployeeInfoLite(
          id = info.id,
          displayName = info.personalDetails.fullName,
          photoUrl = info.personalDetails.photoUrl,
      )
    }
  }

  @Suppress("UNCHECKED_CAST")
  val leavePolicies: List<LeavePolicy>
    get() =
        if (leavePolicyRequest is SuccessResult<*>)
            /**
             * The cast is unchecked, so a wrong element type only fails later, when an element is
             * used as a LeavePolicy.
             */
            leavePolicyRequest.value as List<LeavePolicy>? ?: listOf()
        else listOf()

  val hoursPerDay: Duration2
    get() = Duration2.fromHours(8)

  val utcTimeZone: TimeZone
    get() = TimeZone.getTimeZone("UTC")

  // Employees the current user may pick from, depending on role and time-off access.
  val approvers: List<EmployeeInfo>?
    get() {
      // Workers get null. Managers get all workers with AllAccess, only time approvers plus
      // themselves with Restricted, and null for any other setting, including missing settings.
      // Every other role gets all workers.
      val user = currentEmployee ?: return null

      return when (user.role) {
        EmployeeRole.Worker -> null

        EmployeeRole.Manager ->
            when (user.managerSettings?.editOtherTimeOff) {
              ProjectAccessState.AllAccess -> user.organization.workers
              ProjectAccessState.Restricted ->
                  user.organization.workers.filter { info ->
                    info.isTimeApproverForWorker || info.id == user.infoId
                  }
              else -> null
            }
        else -> user.organization.workers
      }
    }

  val minDate: Date
    get() {
      // Starts at local midnight today, goes back one year, then moves to the Saturday of that
      // calendar week, whose first day depends on the default locale.
      val minDate = Calendar.getInstance()
      minDate.set(
          HOUR_OF_DAY,
          0,
      )
      minDate.set(
          MINUTE,
          0,
      )
      minDate.set(SECOND, 0)
      minDate.set(MILLISECOND, 0)

      minDate.add(YEAR, -1)
      minDate.set(DAY_OF_WEEK, SATURDAY)
      return minDate.time
    }

  val maxDate: Date
    get() {

      // Same steps as minDate, but twenty years ahead.
      val maxDate = Calendar.getInstance()
      maxDate.set(
          HOUR_OF_DAY,
          0,
      )
      maxDate.set(
          MINUTE,
          0,
      )
      maxDate.set(SECOND, 0)
      maxDate.set(MILLISECOND, 0)

      maxDate.add(YEAR, 20)
      maxDate.set(DAY_OF_WEEK, SATURDAY)
      return maxDate.time
    }

  /**
   * Workers, and managers who may not edit others' time off or who selected only themselves,
   * resolve to their own time approver. Other managers and other roles resolve to their own info
   * via toAuthSession. In edit mode the workers argument is ignored by isSelectionValid.
   */
  fun resolveEmployeeEntry(workers: Set<EmployeeInfo>): EmployeeInfoLite? {
    if (buildApproverEntries() == null) return null
    val user = currentEmployee ?: return null

    return when (user.role) {
      EmployeeRole.Worker -> findCurrentEmployeeEntry()
      EmployeeRole.Manager -> {
        if (
            user.managerSettings?.editOtherTimeOff == ProjectAccessState.NotAllowed ||
                isSelectionValid(workers)
        ) findCurrentEmployeeEntry()
        else user.info.toAuthSession()
      }
      else -> user.info.toAuthSession()
    }
  }

  // True when the selection refers only to the current employee.
  fun isSelectionValid(teamMembers: Set<EmployeeInfo> = this.teamMembers): Boolean =
      when (mode) {
        // Create mode needs exactly one member who is the current user, so an empty set fails.
        // Edit mode compares the request's employee with the current user, and it is also true
        // when both ids are null.
        Mode.CreateMode ->
            teamMembers.size == 1 &&
                teamMembers.all { member ->
                  val user = currentEmployee
                  user != null && member.id == user.infoId
                }
        is Mode.EditMode -> pendingChanges.employee?.id == currentEmployee?.infoId
      }

  fun findCurrentEmployeeEntry(): EmployeeInfoLite? {
    val entries = buildApproverEntries() ?: return null
    val user = currentEmployee ?: return null
    // Null when the user has no timeApproverId or when no approver entry has that id.
    return entries.find { entry ->
      val timeApproverId = user.timeApproverId
      timeApproverId != null && entry.id == timeApproverId
    }
  }
}
