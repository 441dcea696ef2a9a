/*
 * Holds the settings payloads for creating, editing and deleting a project time rule group. Create
 * carries every setting with a default, while Update makes each setting nullable with a null
 * default, so a caller can fill in only some of them. Both are Parcelable through @Parcelize, so
 * they can travel in Android bundles. Their helper methods return copies that keep dependent
 * settings in step with the one being changed.
 */
package rulegroups

import android.os.Parcelable
import app.access.EmployeeInfo
import app.auth.model.SerializableSet
import app.auth.model.toSerializableSet
import app.costcode.CostCodeUpdate
import app.model.CostCode
import app.jalnodor.TimeAssignmentMode
import app.jalnodor.TimeTarget
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over these options can be exhaustive without an else branch.
 */
sealed class RecurringOptions {
    @Parcelize
    data class Create(
        val orgId: Int,
        val name: String = "",
        val workers: Set<EmployeeInfo> = setOf(),
        val mode: TimeAssignmentMode = TimeAssignmentMode.Automatic,
        val assignNonProjectTimeTarget: TimeTarget = TimeTarget.NextProject,
        val assignDrivingTimeTarget: TimeTarget = TimeTarget.NextProject,
        val excludedProjectTimeProjects: SerializableSet = setOf<String>().toSerializableSet(),
        val requireTeamMembersToAssignTimeToProjects: Boolean = false,
        val allowTeamMembersToCreateProjects: Boolean = false,
        val requireTeamMembersToAssignTimeToCostCodes: Boolean = false,
        val requireTeamMembersToAssignTimeToCostCodesOnClockOut: Boolean = false,
        val enableDrivingCostCode: Boolean = false,
        val drivingCostCode: CostCode? = null,
    ) : RecurringOptions(), Parcelable {
        val workerIds: Set<Int>
            get() {
                // Collecting into a LinkedHashSet keeps the order of workers, and two workers with
                // the same id yield a single id, so the result can be smaller than workers.
                return workers.mapTo(LinkedHashSet()) { it.id }
            }

        fun withDrivingTimeTarget(target: TimeTarget): Create {
            return when (target) {
                // Choosing None also clears the driving cost code settings. For example,
                // NextProject with enableDrivingCostCode true and a code set becomes None, false
                // and null. Any other target changes only the target and keeps the cost code
                // fields as they were.
                TimeTarget.None -> copy(assignDrivingTimeTarget = TimeTarget.None, enableDrivingCostCode = false, drivingCostCode = null)
                else -> copy(assignDrivingTimeTarget = target)
            }
        }
        // Turning off project assignment also turns off cost code assignment.
        fun withRequireTeamMembersToAssignTimeToProjects(requireTeamMembersToAssignTimeToProjects: Boolean): Create {
            // Passing true leaves the cost code requirement as it was; it does not switch it on.
            return when (requireTeamMembersToAssignTimeToProjects) {
                true -> copy(requireTeamMembersToAssignTimeToProjects = true)
                false -> copy(requireTeamMembersToAssignTimeToProjects = false, requireTeamMembersToAssignTimeToCostCodes = false)
            }
        }
    }

    @Parcelize
    data class Update(
        val orgId: Int,
        val projectTimeRuleGroupId: Int,
        val name: String? = null,
        val workers: Set<EmployeeInfo>? = null,
        val mode: TimeAssignmentMode? = null,
        val assignNonProjectTimeTarget: TimeTarget? = null,
        val assignDrivingTimeTarget: TimeTarget? = null,
        val excludedProjectTimeProjects: SerializableSet? = null,
        val requireTeamMembersToAssignTimeToProjects: Boolean? = null,
        val allowTeamMembersToCreateProjects: Boolean? = null,
        val requireTeamMembersToAssignTimeToCostCodes: Boolean? = null,
        val requireTeamMembersToAssignTimeToCostCodesOnClockOut: Boolean? = null,
        val enableDrivingCostCode: Boolean? = null,
        val drivingCostCode: CostCodeUpdate? = null,
    ) : RecurringOptions(), Parcelable {
        val workerIds: Set<Int>?
            get() {
                // A null workers gives null here, which is different from an empty set.
                return workers?.mapTo(LinkedHashSet()) { it.id }
            }

        fun withDrivingTimeTarget(target: TimeTarget): Update {
            return when (target) {
                // Unlike Create, enableDrivingCostCode becomes null rather than false, so the copy
                // carries no value for it instead of an explicit disable.
                TimeTarget.None -> copy(assignDrivingTimeTarget = TimeTarget.None, enableDrivingCostCode = null, drivingCostCode = null)
                else -> copy(assignDrivingTimeTarget = target)
            }
        }
        // Turning off project assignment also turns off cost code assignment.
        fun withRequireTeamMembersToAssignTimeToProjects(requireTeamMembersToAssignTimeToProjects: Boolean): Update {
            return when (requireTeamMembersToAssignTimeToProjects) {
                true -> copy(requireTeamMembersToAssignTimeToProjects = true)
                false -> copy(requireTeamMembersToAssignTimeToProjects = false, requireTeamMembersToAssignTimeToCostCodes = false)
            }
        }
    }

    /**
     * Carries only the two ids and, unlike Create and Update, is not Parcelable.
     */
    data class Delete(
        val orgId: Int,
        val projectTimeRuleGroupId: Int,
    ) : RecurringOptions()
}
