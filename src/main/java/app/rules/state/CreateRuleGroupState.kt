/*
 * Holds UI state for creating a rule group: the draft content, the current employee and the status
 * of the create request. Step flags and lock flags are computed from the content on each read.
 */
package app.rules.state

import androidx.annotation.NonNull
import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.cache2.Update
import app.rulegroup.models.NewRuleGroupContent
import app.viewmodel2.UiState

data class CreateRuleGroupState(
    @NonNull
    val content: NewRuleGroupContent,
    val currentEmployee: Employee? = null,
    val createRequest: StatefulModel<*> = EmptyItemModel,
) : UiState {
    /**
     * Starts an empty draft for the given organization, with no employee and an EmptyItemModel
     * request.
     */
    constructor(orgId: Int) : this(NewRuleGroupContent(orgId))

    /**
     * Every step flag is false when mealBreaksSection is null, because of the == true comparison.
     */
    val isFirstStepDone: Boolean
        get() = content.mealBreaksSection?.isFirstBreakMinimumWorkTimeOnly() == true
    val isSecondStepDone: Boolean
        get() = content.mealBreaksSection?.isFirstBreakDurationOnly() == true
    val isThirdStepDone: Boolean
        get() = content.mealBreaksSection?.isSecondBreakMinimumWorkTimeOnly() == true
    val isFourthStepDone: Boolean
        get() = content.mealBreaksSection?.isSecondBreakDurationOnly() == true
    val isFifthStepDone: Boolean
        get() = content.mealBreaksSection?.hasOrderedMinimumWorkTimes() == true
    /**
     * Step six also counts as done when the second break is assigned, even if the first is not.
     */
    val isSixthStepDone: Boolean
        get() = content.mealBreaksSection?.firstBreakOp is Update.Assign || isSeventhStepDone
    val isSeventhStepDone: Boolean
        get() = content.mealBreaksSection?.secondBreakOp is Update.Assign

    val isContentClosed: Boolean
        get() = content.isAutoClockInEnabled
    
    val isContentLocked: Boolean
        get() = content.isClockInPhotoRequired

    val assignedNames: List<String>
        get() {
            // Keeps the workers whose id is in employeeIds, in worker-list order. The result is
            // empty when the employee, organization or workers are null.
            return currentEmployee?.organization?.workers
                ?.filter { content.employeeIds.contains(it.id) }
                ?.map { it.personalDetails.fullName }
                ?: emptyList()
        }
}

/** The create form's state under the name its view model gives it. */
typealias RuleGroupEditState = CreateRuleGroupState
