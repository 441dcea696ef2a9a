package app.timecard.breaks

import app.access.EmployeeInfo
import app.forms.MarkerState
import app.navigation.Navigator
import app.timecard.create.NewTimeCardContent
import com.elvotec.crew.features.scheduling.presentation.model.AnyItemModel
import timecard.ui.ResultMapper

/** Where the add-time-card screen leads: the sign-off form, the allocations, the worker picker, and back (WorkerSelectionPresenter). */
interface WorkerSelectionView : Navigator {
    fun openPendingWorkForm(pendingWorkFormChange: AnyItemModel)

    fun addCostAllocations(content: NewTimeCardContent, showCostCodes: Boolean, costCodeRequired: Boolean, pendingAction: ResultMapper)

    fun openWorkerAssignment(workers: List<EmployeeInfo>, selections: Set<EmployeeInfo>, pendingAction: MarkerState)
}
