/*
 * Holds a group's project-time settings for a manual and an automatic mode, and answers policy
 * questions by switching on mode. Each derived property and function reads only the settings block
 * that belongs to the current mode, so values in the other block have no effect. Callers ask these
 * members rather than reading the nested settings directly.
 */
package rulegroups

import app.model.CostCode
import app.model.ProjectInfo
import app.timecard9.TimeCard

data class ProjectTimeRules(
    val mode: ProjectTimeMode,
    val manualMode: ManualProjectTimeSettings,
    val automaticMode: AutomaticProjectTimeSettings
) {
    data class ManualProjectTimeSettings(
        val requireTeamMembersToAssignTimeToProjects: Boolean,
        val allowTeamMembersToCreateProjects: Boolean,
        val requireTeamMembersToAssignTimeToCostCodes: Boolean
    )

    data class AutomaticProjectTimeSettings(
        val requireTeamMembersToAssignTimeToCostCodesOnClockout: Boolean,
        val assignNonProjectTimeTarget: AssignmentTarget,
        val assignDrivingTimeTarget: AssignmentTarget,
        val drivingTimeCostCode: CostCode?,
        val excludedProjects: List<ProjectInfo>
    ) {
        /**
         * True for NextProject or SplitEvenly, and false only for None.
         */
        val hasDrivingTimeAssignment: Boolean
            get() = assignDrivingTimeTarget != AssignmentTarget.None
    }

    enum class ProjectTimeMode {
        Manual,
        Automatic
    }

    enum class AssignmentTarget {
        NextProject,
        SplitEvenly,
        None
    }

    val isProjectCreationAllowed: Boolean
        get() = when (mode) {
            ProjectTimeMode.Manual -> manualMode.allowTeamMembersToCreateProjects
            // Automatic mode never allows project creation, whatever manualMode holds.
            ProjectTimeMode.Automatic -> false
        }

    val isCostCodeAssignmentRequired: Boolean
        get() = when (mode) {
            ProjectTimeMode.Manual -> manualMode.requireTeamMembersToAssignTimeToCostCodes
            ProjectTimeMode.Automatic -> automaticMode.requireTeamMembersToAssignTimeToCostCodesOnClockout
        }

    /**
     * In automatic mode only kiosk-clocked cards need a project: a KioskClock card yields true,
     * and any other clock type yields false.
     */
    fun isProjectAssignmentRequiredFor(timeCardType : TimeCard.ClockType) : Boolean = when (mode) {
        ProjectTimeMode.Manual -> manualMode.requireTeamMembersToAssignTimeToProjects
        ProjectTimeMode.Automatic -> timeCardType == TimeCard.ClockType.KioskClock
    }

    fun isProjectAssignmentRequiredWhen(condition : Boolean) : Boolean = when (mode) {
        ProjectTimeMode.Manual -> manualMode.requireTeamMembersToAssignTimeToProjects
        // In automatic mode the result is the negation of condition, so passing true yields false.
        ProjectTimeMode.Automatic -> !condition
    }
}
