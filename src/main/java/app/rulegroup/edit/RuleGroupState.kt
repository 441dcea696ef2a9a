/*
 * Holds the rule group edit form's state and works out each shown value by preferring a field of
 * the pending update over the rule group loaded through the fetch request. A null pending field
 * falls back to the loaded rule group, Update.Empty clears the value and Update.Assign replaces
 * it. The break rule getters combine the first and second break settings to decide which break
 * controls apply and how they may move. Every value is computed on read, so a new value shows only
 * after a copy with a new pendingUpdate or request state.
 */
package app.rulegroup.edit

import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.cache2.Duration2
import app.cache2.Update
import app.viewmodel2.UiState
import app.access.Employee
import rulegroups.OrgRuleGroup
import rulegroups.RuleGroup
import rulegroups.RuleGroupInfo
import rulegroups.RuleGroupRequest

data class RuleGroupState(
    val ruleGroupId: Int,
    val currentEmployee: Employee? = null,
    val pendingUpdate: RuleGroupRequest.Update? = null,
    val fetchRequest: StatefulModel<*> = EmptyItemModel,
    val updateRequest: StatefulModel<*> = EmptyItemModel,
    val deleteRequest: StatefulModel<*> = EmptyItemModel
) : UiState {

    /**
     * Keeps only the id; the loaded rule group arrives later through fetchRequest.
     */
    constructor(ruleGroupInfo: RuleGroupInfo) : this(ruleGroupId = ruleGroupInfo.id)

    /**
     * Both getters read the loaded rule group and are null until the fetch holds one.
     */
    private val groupFlags: RuleGroup.ClockPermissions? get() = ruleGroupInfo?.ruleGroup?.clockPermissions
    private val groupSettings: RuleGroup.GeofenceRules? get() = ruleGroupInfo?.ruleGroup?.geofenceRules

    // A null pending value keeps the stored one, Cleared removes it, Value replaces it.
    val pendingEndDate: Duration2?
        get() = when (val limit = pendingUpdate?.totalDailyLimit) {
            // Falls back to the third of the stored time limits.
            null -> ruleGroupInfo?.ruleGroup?.timeLimits?.thirdLimit
            Update.Empty -> null
            is Update.Assign -> limit.value
        }

    /**
     * A pending Boolean wins even when false; otherwise the stored flag is used, and a missing
     * rule group reads as false because the whole elvis result is compared with true.
     */
    val isFlagACheckPassed get() = pendingUpdate?.isAutoClockInEnabled ?: groupSettings?.isAutoClockInEnabled == true
    val isFlagBCheckPassed get() = pendingUpdate?.isAutoTrimClockOutEnabled ?: groupSettings?.isAutoTrimClockOutEnabled == true
    val isFlagCCheckPassed get() = pendingUpdate?.isSendMealBreakReminders ?: ruleGroupInfo?.ruleGroup?.breakRules?.isBreakReminderEnabled == true
    val isFlagDCheckPassed get() = pendingUpdate?.isClockInPhotoRequired ?: groupFlags?.isClockInPhotoRequired == true
    val isFlagECheckPassed get() = pendingUpdate?.isClockInRestricted ?: groupSettings?.isClockInRestricted == true
    val isFlagFCheckPassed get() = pendingUpdate?.isGPSTrackingEnabled ?: groupFlags?.isGPSTrackingEnabled == true
    val isFlagGCheckPassed get() = pendingUpdate?.isSendRestBreakReminders ?: ruleGroupInfo?.ruleGroup?.breakRules?.isRestBreakReminderEnabled == true
    val isFlagHCheckPassed get() = pendingUpdate?.isTimeEditingEnabled ?: groupFlags?.isTimeEditingEnabled == true
    val isFlagICheckPassed get() = pendingUpdate?.isTimeCardSummarySignOffEnabled ?: ruleGroupInfo?.ruleGroup?.workFormSettings?.isWorkFormEditable == true
    val isFlagJCheckPassed get() = pendingUpdate?.isTimeCardSignOffEnabled ?: ruleGroupInfo?.ruleGroup?.workFormSettings?.isWorkFormRequired == true
    val isFlagKCheckPassed get() = pendingUpdate?.isTimeTrackingEnabled ?: groupFlags?.isTimeTrackingEnabled == true

    /**
     * True while any of the three requests is in LoadingState.
     */
    val isLocalRequestExecuting get() = fetchRequest is LoadingState || deleteRequest is LoadingState || updateRequest is LoadingState
    val selectedStartDate: Duration2?
        get() = when (val from = pendingUpdate?.clockInFrom) {
            null -> ruleGroupInfo?.ruleGroup?.timeLimits?.firstLimit
            Update.Empty -> null
            is Update.Assign -> from.value
        }
    val selectedStopDate: Duration2?
        get() = when (val by = pendingUpdate?.clockOutBy) {
            null -> ruleGroupInfo?.ruleGroup?.timeLimits?.secondLimit
            Update.Empty -> null
            is Update.Assign -> by.value
        }
    /**
     * Stored ids go into a LinkedHashSet so the employee order is kept; with nothing loaded the
     * result is an empty set.
     */
    val selectedEmployeeIds get() = pendingUpdate?.employeeIds ?: ruleGroupInfo?.employees?.mapTo(LinkedHashSet()) { it.id } ?: emptySet()

    val ruleGroupName: String get() = pendingUpdate?.name ?: ruleGroupInfo?.ruleGroup?.name ?: ""
    /**
     * Throws ClassCastException if the fetch value is neither null nor an OrgRuleGroup.
     */
    val ruleGroupInfo get() = fetchRequest.value as OrgRuleGroup?

    // region Break Rules
    val canMoveForward get() = hasDateOverride && selectedFirstBreakDuration?.isEmpty() != false && (selectedFirstBreakMinimumWorkTime?.isEmpty() != true || isFlagCCheckPassed || isFlagGCheckPassed)
    /**
     * Requires the first break section, a minimum work time that is null or empty, and either a
     * duration that is null or not empty or one of the two reminder flags on; a null value passes
     * both kinds of test.
     */
    val canMoveBackward get() = hasDateOverride && selectedFirstBreakMinimumWorkTime?.isEmpty() != false && (selectedFirstBreakDuration?.isEmpty() != true || isFlagCCheckPassed || isFlagGCheckPassed)
    /**
     * The same pattern as the first break rules, applied to the second break duration and
     * selectedEndDate, without the reminder flags.
     */
    val canRevertForward get() = hasDateLimit && selectedSecondBreakDuration?.isEmpty() != false && (selectedEndDate?.isEmpty() != true)
    val canRevertBackward get() = hasDateLimit && selectedEndDate?.isEmpty() != false && (selectedSecondBreakDuration?.isEmpty() != true)
    /**
     * True only when a second break exists, both selectedEndDate and the first break minimum work
     * time are set with the end not after that minimum, and the second duration is not empty.
     */
    val isWithinRange get() = hasDateLimit && selectedEndDate?.let { end -> selectedFirstBreakMinimumWorkTime?.let { end.compareTo(it) <= 0 } } == true && selectedSecondBreakDuration?.isEmpty() != true

    val selectedFirstBreakDuration: Duration2?
        get() = when (val duration = pendingUpdate?.firstBreakDuration) {
            null -> ruleGroupInfo?.ruleGroup?.breakRules?.firstBreakSettings?.duration
            Update.Empty -> null
            is Update.Assign -> duration.value
        }
    val selectedFirstBreakMinimumWorkTime: Duration2?
        get() = when (val minimumWorkTime = pendingUpdate?.firstBreakMinimumWorkTime) {
            null -> ruleGroupInfo?.ruleGroup?.breakRules?.firstBreakSettings?.minimumWorkTime
            Update.Empty -> null
            is Update.Assign -> minimumWorkTime.value
        }
    val selectedSecondBreakDuration: Duration2?
        get() = when (val duration = pendingUpdate?.secondBreakDuration) {
            null -> ruleGroupInfo?.ruleGroup?.breakRules?.secondBreakSettings?.duration
            Update.Empty -> null
            is Update.Assign -> duration.value
        }
    /**
     * Reads the second break minimum work time.
     */
    val selectedEndDate: Duration2?
        get() = when (val minimumWorkTime = pendingUpdate?.secondBreakMinimumWorkTime) {
            null -> ruleGroupInfo?.ruleGroup?.breakRules?.secondBreakSettings?.minimumWorkTime
            Update.Empty -> null
            is Update.Assign -> minimumWorkTime.value
        }

    val hasDateOverride: Boolean
        get() {
            val duration = pendingUpdate?.firstBreakDuration
            val minimumWorkTime = pendingUpdate?.firstBreakMinimumWorkTime
            // A second break implies the first break section, so this wins before any first break
            // field is checked.
            if (hasDateLimit) return true
            // With neither first break field touched, the answer is whether stored first break
            // settings exist.
            if (duration == null && minimumWorkTime == null) {
                return ruleGroupInfo?.ruleGroup?.breakRules?.firstBreakSettings != null
            }
            // Only clearing both fields hides the section; for example a duration of Update.Empty
            // with a null minimum work time still returns true.
            return duration !is Update.Empty || minimumWorkTime !is Update.Empty
        }
    val hasDateLimit: Boolean
        get() {
            val duration = pendingUpdate?.secondBreakDuration
            val minimumWorkTime = pendingUpdate?.secondBreakMinimumWorkTime
            if (duration == null && minimumWorkTime == null) {
                return ruleGroupInfo?.ruleGroup?.breakRules?.secondBreakSettings != null
            }
            return duration !is Update.Empty || minimumWorkTime !is Update.Empty
        }
    // endregion

    val selectedEmployeeNames get() = pendingUpdate?.employeeIds?.let { ids -> currentEmployee?.organization?.workers?.filter { worker -> ids.contains(worker.id) }?.map { it.personalDetails.fullName } ?: emptyList() } ?: ruleGroupInfo?.employees?.map { it.personalDetails.fullName } ?: emptyList()
}

/** The edit form's state under the name its view model gives it. */
typealias RuleGroupEditState = RuleGroupState
