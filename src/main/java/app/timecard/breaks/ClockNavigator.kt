package app.timecard.breaks

import app.access.EmployeeInfo
import app.forms.MarkerState
import app.navigation.Navigator
import app.timecard.create.NewTimeCardContent
import com.elvotec.crew.features.scheduling.presentation.model.AnyItemModel
import rulegroups.CyveRix
import timecard.ui.ResultMapper

/** Where the add-time-card screen leads: the sign-off form, the allocations, the worker picker, and back. */
interface ClockNavigator : Navigator {
    fun openWorkForm(pendingAction: AnyItemModel)

    fun finish(result: Any)

    fun navigateBack()

    fun openCostAllocations(content: NewTimeCardContent, cyveRix: CyveRix?, isCostCodeRequired: Boolean, pendingAction: ResultMapper)

    fun openWorkerPicker(workers: List<EmployeeInfo>, selected: Set<EmployeeInfo>, pendingAction: MarkerState)
}
