/*
 * Translates time-rule settings in both directions between wire records (snake_case fields and
 * string codes) and the domain rule-group types. Project time rules use matching parse and format
 * pairs that turn mode and allocation strings into enums and back. Project, cost code and work
 * form pieces are passed to the three injected mappers. Full time policies are read with defaults
 * for absent sections, and break settings are validated so that bad break data becomes null
 * settings instead of an error. The employee-level read wrappers log any error and return null,
 * while the write-side methods do no error handling.
 */
package app.mapping2

import app.cache2.Duration2
import app.data.EmployeeRuleAssignment
import app.data.EmployeeRuleSetAssignment
import app.cyverix.ProjectTimeRuleGroupData
import app.cyverix.ProjectTimeRulesData
import app.cyverix.TimePolicy
import app.timecard7.TimeCardSignOff
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.ProjectMapper
import timber.log.Timber as Logger2
import rulegroups.BreakSettings
import rulegroups.EmployeeProjectTimeRuleGroup
import rulegroups.EmployeeRuleGroup
import rulegroups.ProjectTimeRuleGroup
import rulegroups.ProjectTimeRules
import rulegroups.RuleGroup
import workformmapper.WorkFormMapper
import jalbefen.WorkForm

class TimeRulesMapper(
    private val projectMapper: ProjectMapper,
    private val costCodeMapper: CostCodeMapper,
    private val workFormMapper: WorkFormMapper
) {
    /**
     * Copies id, name and the default flag directly and builds the nested rules through mapRules.
     * Nothing is caught here, so an exception from the project or cost code mappers reaches the
     * caller.
     */
    fun toProjectTimeRuleGroup(data: ProjectTimeRuleGroupData): ProjectTimeRuleGroup {
        return ProjectTimeRuleGroup(
            id = data.id,
            name = data.name,
            isOrganizationDefault = data.is_organization_default,
            projectTimeRules = mapRules(data.project_time_rules)
        )
    }

    /**
     * Both the manual and automatic blocks are built from every record, whatever the mode. Unknown
     * mode or target strings fall back to Manual and None instead of failing, a null driving cost
     * code stays null, and an empty excluded list stays empty.
     */
    fun mapRules(data: ProjectTimeRulesData): ProjectTimeRules {
        return ProjectTimeRules(
            mode = parseAssignmentMode(data.assignment_mode),
            manualMode = ProjectTimeRules.ManualProjectTimeSettings(
                requireTeamMembersToAssignTimeToProjects = data.require_team_members_to_assign_time_to_projects,
                allowTeamMembersToCreateProjects = data.allow_team_members_to_create_projects,
                requireTeamMembersToAssignTimeToCostCodes = data.require_team_members_to_assign_time_to_cost_codes
            ),
            automaticMode = ProjectTimeRules.AutomaticProjectTimeSettings(
                requireTeamMembersToAssignTimeToCostCodesOnClockout = data.require_team_members_to_assign_time_to_cost_codes_on_clockout,
                assignNonProjectTimeTarget = parseAllocationTarget(data.assign_non_project_time_target),
                assignDrivingTimeTarget = parseAllocationTarget(data.assign_driving_time_target),
                drivingTimeCostCode = data.driving_time_cost_code?.let(costCodeMapper::mapCostCode),
                excludedProjects = data.excluded_projects.map(projectMapper::mapProject)
            )
        )
    }

    /**
     * Inverse of mapRules, but unrecognised strings are not preserved: a mode such as "hybrid" was
     * read as Manual and is written back as "manual".
     */
    fun toRulesData(data: ProjectTimeRules) = ProjectTimeRulesData(
        assignment_mode = formatAssignmentMode(data.mode),
        require_team_members_to_assign_time_to_projects = data.manualMode.requireTeamMembersToAssignTimeToProjects,
        allow_team_members_to_create_projects = data.manualMode.allowTeamMembersToCreateProjects,
        require_team_members_to_assign_time_to_cost_codes = data.manualMode.requireTeamMembersToAssignTimeToCostCodes,
        assign_non_project_time_target = formatAllocationTarget(data.automaticMode.assignNonProjectTimeTarget),
        assign_driving_time_target = formatAllocationTarget(data.automaticMode.assignDrivingTimeTarget),
        require_team_members_to_assign_time_to_cost_codes_on_clockout = data.automaticMode.requireTeamMembersToAssignTimeToCostCodesOnClockout,
        driving_time_cost_code = data.automaticMode.drivingTimeCostCode?.let(costCodeMapper::mapCostCodeToData),
        excluded_projects = data.automaticMode.excludedProjects.map(projectMapper::mapProjectToData)
    )

    /**
     * Catches any Throwable from building the group, including failures inside the project or cost
     * code mappers, logs it and returns null instead of throwing.
     */
    fun toRuleGroupAssignment(data: EmployeeRuleAssignment): EmployeeProjectTimeRuleGroup? =
        try {
            EmployeeProjectTimeRuleGroup(
                employeeId = data.employee_id,
                projectTimeRuleGroup = toProjectTimeRuleGroup(data.rule_group)
            )
        } catch (e: Throwable) {
            Logger2.e(e, "Project Time Rule Group Data error")
            null
        }

    /**
     * Matching is exact and case-sensitive, so "Manual" or "automatic" both log a warning and
     * become Manual.
     */
    fun parseAssignmentMode(value: String): ProjectTimeRules.ProjectTimeMode {
        return when (value) {
            "manual" -> ProjectTimeRules.ProjectTimeMode.Manual
            "auto" -> ProjectTimeRules.ProjectTimeMode.Automatic
            else -> {
                Logger2.tag("ProjectTimeRules").w("Assignment mode $value not supported")
                ProjectTimeRules.ProjectTimeMode.Manual
            }
        }
    }

    /**
     * The match is exact, so "split_evenly" with an underscore is logged and treated as None, as
     * is any other unknown value.
     */
    fun parseAllocationTarget(value: String): ProjectTimeRules.AssignmentTarget {
        return when (value) {
            "split-evenly" -> ProjectTimeRules.AssignmentTarget.SplitEvenly
            "next-project" -> ProjectTimeRules.AssignmentTarget.NextProject
            "none" -> ProjectTimeRules.AssignmentTarget.None
            else -> {
                Logger2.tag("ProjectTimeRules").w("Allocation target $value not supported")
                ProjectTimeRules.AssignmentTarget.None
            }
        }
    }

    /**
     * The when has no else branch, so adding a ProjectTimeMode member stops this compiling until
     * that member gets a string.
     */
    fun formatAssignmentMode(value: ProjectTimeRules.ProjectTimeMode) = when (value) {
        ProjectTimeRules.ProjectTimeMode.Manual -> "manual"
        ProjectTimeRules.ProjectTimeMode.Automatic -> "auto"
    }

    /**
     * Produces exactly the strings parseAllocationTarget accepts, so every known target
     * round-trips unchanged.
     */
    fun formatAllocationTarget(value: ProjectTimeRules.AssignmentTarget) = when (value) {
        ProjectTimeRules.AssignmentTarget.NextProject -> "next-project"
        ProjectTimeRules.AssignmentTarget.SplitEvenly -> "split-evenly"
        ProjectTimeRules.AssignmentTarget.None -> "none"
    }

    /**
     * Clock permissions and geofence must be present. Missing breaks, time limits and rule work
     * forms become null or false defaults, and missing work forms become an empty list. Exceptions
     * are not caught here; within this class only toEmployeeRuleGroupOrNull wraps the call.
     */
    fun toRuleGroup(data: TimePolicy): RuleGroup {
        return RuleGroup(
            id = data.id,
            name = data.name,
            isOrganizationDefault = data.is_organization_default,
            clockPermissions = mapClockPermissions(data.clock_permissions),
            geofenceRules = mapGeofence(data.geofence),
            breakRules = data.breaks?.let { mapBreaks(it) } ?: RuleGroup.BreakRules(null, null, false, false),
            timeLimits = data.time_limits?.let { mapTimeLimits(it) } ?: RuleGroup.TimeLimits(null, null, null),
            workFormSettings = data.rule_work_forms?.let {
                // The arguments are positional, so their order must match the WorkFormSettings
                // constructor; toProjectRulesData passes the pair back in the same order.
                RuleGroup.WorkFormSettings(it.time_card_waiver, it.time_summary_sign_off_enabled)
            } ?: RuleGroup.WorkFormSettings(false, false),
            workForms = data.work_forms?.map(workFormMapper::toSignOff) ?: emptyList()
        )
    }

    private fun mapClockPermissions(data: TimePolicy.ClockPermissions): RuleGroup.ClockPermissions {
        return RuleGroup.ClockPermissions(
            isTimeTrackingEnabled = data.time_tracking,
            isGPSTrackingEnabled = data.gps_tracking,
            isTimeEditingEnabled = data.allow_clock_editing,
            isClockInPhotoRequired = data.require_clock_in_photo
        )
    }

    /**
     * Each meal break is validated in its own runCatching. A failure is logged and only that break
     * becomes null, while both reminder flags are still copied. The second break depends on the
     * first, so an invalid first break also removes the second.
     */
    private fun mapBreaks(data: TimePolicy.Breaks): RuleGroup.BreakRules {
        val firstBreak = runCatching {
            // A break that is not required yields no settings, even when its duration fields hold
            // values.
            if (!data.is_first_meal_break_required)
                null
            else
                BreakSettings(
                    duration = data.first_meal_break_duration_seconds.toDuration("First break duration"),
                    minimumWorkTime = data.first_meal_break_after_seconds.toDuration("First break worked time")
                )
        }.getOrElse {
            Logger2.e(it, "Data error")
            null
        }
        val secondBreak = runCatching {
            if (!data.is_second_meal_break_required)
                null
            else {
                // firstBreak is null both when it was not required and when it failed validation,
                // and either case rejects a required second break.
                requireNotNull(firstBreak) { "Second break is required but there are no first break settings" }
                val duration = data.second_meal_break_duration_seconds.toDuration("Second break duration")
                val minimumWorkTime = data.second_meal_break_after_seconds.toDuration("Second break worked time")
                // The comparison is strict. For example, if both breaks come after 14400 seconds
                // of work, the check fails and only the second break is dropped.
                require(minimumWorkTime > firstBreak.minimumWorkTime) {
                    "Second break worked time is less than first break worked time"
                }
                BreakSettings(duration = duration, minimumWorkTime = minimumWorkTime)
            }
        }.getOrElse {
            Logger2.e(it, "Data error")
            null
        }
        return RuleGroup.BreakRules(
            firstBreakSettings = firstBreak,
            secondBreakSettings = secondBreak,
            isBreakReminderEnabled = data.is_send_meal_break_reminders,
            isRestBreakReminderEnabled = data.is_send_rest_break_reminders
        )
    }

    private fun mapGeofence(data: TimePolicy.Geofence): RuleGroup.GeofenceRules {
        return RuleGroup.GeofenceRules(
            isClockInRestricted = data.restrict_geofence_clockin,
            isAutoClockInEnabled = data.automatic_geofence_clockin,
            isAutoTrimClockOutEnabled = data.automatic_geofence_clockout_trim
        )
    }

    /**
     * Each limit is optional and converted on its own. Unlike break durations, no minimum check is
     * applied here.
     */
    fun mapTimeLimits(timeLimits: TimePolicy.TimeLimits): RuleGroup.TimeLimits {
        return RuleGroup.TimeLimits(
            firstLimit = timeLimits.clock_in_from_seconds?.let { Duration2.fromSeconds(it) },
            secondLimit = timeLimits.clock_out_by_seconds?.let { Duration2.fromSeconds(it) },
            thirdLimit = timeLimits.total_daily_seconds?.let { Duration2.fromSeconds(it) },
        )
    }

    // Rejects missing values and durations below the minimum break length.
    private fun Long?.toDuration(errorMessage: String): Duration2 {
        // Throws IllegalArgumentException, which the runCatching blocks in mapBreaks turn into a
        // null break.
        requireNotNull(this) { "$errorMessage not available" }
        val duration = Duration2.fromSeconds(this)
        // The comparison is inclusive, so a value equal to the default passes. The same floor also
        // applies to worked-time fields, so a short minimum work time is rejected.
        require(duration >= BreakSettings.defaultDuration) {
            "$errorMessage is less than ${BreakSettings.defaultDuration}"
        }
        return duration
    }

    /**
     * Not guarded; its only caller, toEmployeeRuleGroupOrNull, catches failures.
     */
    private fun EmployeeRuleSetAssignment.toEmployeeRuleGroup(): EmployeeRuleGroup {
        return EmployeeRuleGroup(employeeId = employee_id, ruleGroup = toRuleGroup(rule_group))
    }

    /**
     * Only the sign-off type is converted; every other field is copied unchanged into the wire
     * form.
     */
    fun toWorkForm(value: TimeCardSignOff): WorkForm {
        return WorkForm(
            sign_off_id = value.id,
            org_id = value.orgId,
            title = value.title,
            type = value.type.toSignoffType(),
            state = value.state,
            workform_version_id = value.workFormVersionId,
            structure = value.structure
        )
    }

    /**
     * Only the TimeCardSignOff type has a string; every other SignOffType becomes null.
     */
    private fun TimeCardSignOff.SignOffType.toSignoffType(): String? = when (this) {
        TimeCardSignOff.SignOffType.TimeCardSignOff -> "time-card-sign-off"
        else -> null
    }

    /**
     * runCatching catches every Throwable from toRuleGroup, including failures in workFormMapper,
     * and turns it into a logged null.
     */
    fun toEmployeeRuleGroupOrNull(data: EmployeeRuleSetAssignment): EmployeeRuleGroup? =
        runCatching { data.toEmployeeRuleGroup() }
            .getOrElse {
                // Any failure from toRuleGroup or the work form mapper ends here as a logged null.
                Logger2.e(it, "Data error")
                null
            }

    /**
     * Reverse of toRuleGroup, but not an exact mirror. Sections that were absent on read are
     * always written as present with their defaults, and breaks dropped as invalid on read are
     * written as not required.
     */
    private fun RuleGroup.toProjectRulesData(): TimePolicy {
        return TimePolicy(
            id = id,
            name = name,
            is_organization_default = isOrganizationDefault,
            clock_permissions = clockPermissions.toClockPermissionsData(),
            geofence = geofenceRules.toGeofenceData(),
            breaks = breakRules.toBreaksData(),
            time_limits = timeLimits.toTimeLimitsData(),
            rule_work_forms = TimePolicy.RuleWorkForms(
                workFormSettings.isWorkFormRequired,
                workFormSettings.isWorkFormEditable
            ),
            work_forms = workForms.map { toWorkForm(it) }
        )
    }

    /**
     * The required flags come from whether settings exist. A null break writes false with null
     * durations, which mapBreaks reads back as not required.
     */
    private fun RuleGroup.BreakRules.toBreaksData(): TimePolicy.Breaks {
        return TimePolicy.Breaks(
            is_first_meal_break_required = firstBreakSettings != null,
            first_meal_break_duration_seconds = firstBreakSettings?.duration?.inWholeSeconds,
            first_meal_break_after_seconds = firstBreakSettings?.minimumWorkTime?.inWholeSeconds,
            is_second_meal_break_required = secondBreakSettings != null,
            second_meal_break_duration_seconds = secondBreakSettings?.duration?.inWholeSeconds,
            second_meal_break_after_seconds = secondBreakSettings?.minimumWorkTime?.inWholeSeconds,
            is_send_meal_break_reminders = isBreakReminderEnabled,
            is_send_rest_break_reminders = isRestBreakReminderEnabled
        )
    }

    private fun RuleGroup.ClockPermissions.toClockPermissionsData(): TimePolicy.ClockPermissions {
        return TimePolicy.ClockPermissions(
            time_tracking = isTimeTrackingEnabled,
            gps_tracking = isGPSTrackingEnabled,
            allow_clock_editing = isTimeEditingEnabled,
            require_clock_in_photo = isClockInPhotoRequired
        )
    }

    private fun RuleGroup.GeofenceRules.toGeofenceData(): TimePolicy.Geofence {
        return TimePolicy.Geofence(
            restrict_geofence_clockin = isClockInRestricted,
            automatic_geofence_clockin = isAutoClockInEnabled,
            automatic_geofence_clockout_trim = isAutoTrimClockOutEnabled
        )
    }

    /**
     * Null limits stay null, matching the optional fields that mapTimeLimits reads.
     */
    private fun RuleGroup.TimeLimits.toTimeLimitsData(): TimePolicy.TimeLimits {
        return TimePolicy.TimeLimits(
            clock_in_from_seconds = firstLimit?.inWholeSeconds,
            clock_out_by_seconds = secondLimit?.inWholeSeconds,
            total_daily_seconds = thirdLimit?.inWholeSeconds
        )
    }

    /**
     * Unlike toRuleGroupAssignment on the read side, this has no try/catch, so mapper exceptions
     * reach the caller.
     */
    fun toRuleGroupData(data: EmployeeProjectTimeRuleGroup): EmployeeRuleAssignment {
        return EmployeeRuleAssignment(
            employee_id = data.employeeId,
            rule_group = toProjectTimeRuleGroupData(data.projectTimeRuleGroup)
        )
    }

    fun toProjectTimeRuleGroupData(data: ProjectTimeRuleGroup): ProjectTimeRuleGroupData {
        return ProjectTimeRuleGroupData(
            id = data.id,
            name = data.name,
            is_organization_default = data.isOrganizationDefault,
            project_time_rules = toRulesData(data.projectTimeRules)
        )
    }

    /**
     * Write-side counterpart of toEmployeeRuleGroupOrNull, but with no error handling around
     * toProjectRulesData.
     */
    fun toEmployeeRuleGroupRecord(employeeRuleGroup: EmployeeRuleGroup): EmployeeRuleSetAssignment {
        return EmployeeRuleSetAssignment(
            employee_id = employeeRuleGroup.employeeId,
            rule_group = employeeRuleGroup.ruleGroup.toProjectRulesData()
        )
    }
}
