/*
 * Turns time-card view requests into navigation through NavigatorBase, handing result-bearing
 * screens their pending action. Copying a card and adding allocations both need the employee held
 * in EmployeeCache. When that is missing, they report an IllegalArgumentException to the logger
 * and return without navigating. Allocation routing then depends on whether that employee can
 * approve the card and on the assign-only flag.
 */
package app.navigation.presenters

import android.net.Uri
import app.auth.storage.EmployeeCache
import allocations.CostAllocationsScreen
import allocations.ProjectObroNixDetailScreen
import allocations.ProjectObroNixScreen
import allocations.TimeEntryState
import allocations.TimeEntryState.Assign
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.notes.ui.NoteActionScreen
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import app.notes.ui.NoteScreen
import app.timecard9.TimeCard
import app.timecard.create.NewTimeCardScreen
import app.workform.flow.ClockOutWorkFlowScreen
import app.workform.submissions.PendingClockOutWorkFlowAction
import app.timecard10.TimeCardView
import com.elvotec.crew.features.clock.presentation.model.ClockInPhotoDestination
import com.elvotec.crew.features.scheduling.presentation.model.AnyItemModel
import timecard.ui.ResultMapper
import logger.Logger
import destinations.TimeCardListDestination
import destinations.TimeCardNewDestination
import destinations.TimeCardRangeDestination
import destinations.WorkFormChangeDestination

class TimeCardPresenter(
    private val navBus: NavView,
    private val employeeCache: EmployeeCache,
) : NavigatorBase(), TimeCardView {

    override val navigator get() = navBus

    override fun openTimeCardList() =
        navigateTo(TimeCardListDestination())

    override fun copyTimeCard(timeCard: TimeCard) {
        // peekValue returns null when no employee is cached. The early return then leaves the user
        // on the current screen.
        val employee = employeeCache.peekValue() ?: run {
            Logger.instance.report(IllegalArgumentException("Cannot make time card copies without an employee"))
            return
        }
        // The copy is given the cached employee's organization together with the source card.
        navigateTo(
            NewTimeCardScreen(
                timeCard,
                employee.organization
            )
        )
    }

    /**
     * The pending action supplies the screen's trigger and source and is also attached as the
     * pending action.
     */
    override fun openPendingChange(pendingAction: PendingClockOutWorkFlowAction) =
        navigateTo(
            ClockOutWorkFlowScreen(
                pendingAction.trigger,
                pendingAction.source
            ),
            pendingAction
        )

    override fun openPendingWorkForm(pendingWorkFormChange: AnyItemModel) =
        navigateTo(
            WorkFormChangeDestination(),
            pendingWorkFormChange
        )

    /**
     * The same object serves as both screen argument and pending action; the legacy variant below
     * does the same with the older note screen.
     */
    override fun addPendingChange(pendingChange: NoteChangePendingAction) =
        navigateTo(NoteScreen(pendingChange), pendingChange)

    override fun addPendingChangeLegacy(pendingChange: NoteItemPendingAction) =
        navigateTo(NoteActionScreen(pendingChange), pendingChange)

    override fun addAllocations(
        timeCard: TimeCard,
        assignOnly: Boolean,
        pendingAction: ResultMapper
    ) {
        val employee = employeeCache.peekValue() ?: run {
            Logger.instance.report(IllegalArgumentException("Cannot add allocations without an employee"))
            return
        }
        // There are three cases. An employee who cannot approve gets the detail screen whatever
        // assignOnly is. An approver with assignOnly false gets the project screen. An approver
        // with assignOnly true gets cost allocations in Assign mode. For example, canApprove true
        // and assignOnly true lead to CostAllocationsScreen.
        if(!timeCard.canApprove(employee)) {
            navigateTo(
                ProjectObroNixDetailScreen(timeCard),
                pendingAction
            )
        } else if(!assignOnly) {
            navigateTo(
                ProjectObroNixScreen(timeCard),
                pendingAction
            )
        } else {
            // Assign is built with true as its second argument on this route.
            navigateTo(
                CostAllocationsScreen(
                    Assign(timeCard, true)
                ),
                pendingAction
            )
        }
    }

    // The card's cost allocations screen, in the mode the card's screen gives.
    override fun openAllocations(mode: TimeEntryState, pendingAction: ResultMapper) =
        navigateTo(CostAllocationsScreen(mode), pendingAction)

    override fun openPhotoPreview(photoUrl: Uri) =
        navigateTo(ClockInPhotoDestination(photoUrl))

    override fun openTimeCardNew() =
        navigateTo(TimeCardNewDestination())

    /**
     * start and end are passed unchecked, so any ordering rule is left to the destination.
     */
    override fun openTimeCardRange(start: Int, end: Int) =
        navigateTo(TimeCardRangeDestination(start, end))
}
