/*
 * Navigates from worker selection and time-card creation to the screens they need. The cost
 * allocation route builds an Edit time entry from the card being created. A missing end time is
 * filled with the rounded current time. A missing start time logs an error and navigates nowhere.
 */
package app.navigation.presenters

import app.access.EmployeeInfo
import app.forms.MarkerState
import app.forms.WorkerSelectionAction
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.timecard.breaks.WorkerSelectionView
import app.timecard.create.NewTimeCardContent
import allocations.CostAllocationsScreen
import allocations.TimeEntryState.Edit
import com.elvotec.crew.features.scheduling.presentation.model.AnyItemModel
import java.util.Date
import app.cache2.roundTime
import timecard.ui.ResultMapper
import destinations.WorkFormChangeDestination
import timber.log.Timber as Logger

class WorkerSelectionPresenter(private val navBus: NavView) : NavigatorBase(),
    WorkerSelectionView {

    override val navigator get() = navBus

    /**
     * Selections are reduced to ids in a LinkedHashSet, keeping order and merging duplicate ids.
     */
    override fun openWorkerAssignment(
        workers: List<EmployeeInfo>,
        selections: Set<EmployeeInfo>,
        pendingAction: MarkerState,
    ) = navigateTo(
        WorkerSelectionAction(
            loadedWorkers = workers,
            selectionIds = selections.mapTo(LinkedHashSet()) { it.id }
        ),
        pendingAction
    )

    override fun addCostAllocations(
        content: NewTimeCardContent,
        showCostCodes: Boolean,
        costCodeRequired: Boolean,
        pendingAction: ResultMapper
    ) {
        // Without a start date there is no range to allocate, so the call ends after logging
        // through Timber.
        val startDate = content.startDate ?: run {
            Logger.e(IllegalArgumentException("Cannot add cost allocations without start date"))
            return
        }
        val endDate = content.endDate ?: run {
            // An open card ends at the current instant, rounded by roundTime in the card's time
            // zone.
            val now = Date()
            now.roundTime(content.timeZone)
        }
        // The paid-breaks flag comes from allWorkersSatisfy on the content.
        val areBreaksPaid = content.allWorkersSatisfy()
        val timeEntry =
            Edit(
                startDate,
                endDate,
                areBreaksPaid,
                content.timeZone,
                content.segments,
                content.costAllocations,
                showCostCodes,
                costCodeRequired
            )
        val screen = CostAllocationsScreen(timeEntry)
        navigateTo(screen, pendingAction)
    }

    override fun openPendingWorkForm(pendingWorkFormChange: AnyItemModel) = navigateTo(
        WorkFormChangeDestination(),
        pendingWorkFormChange
    )

}
