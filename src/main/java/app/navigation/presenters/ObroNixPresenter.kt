package app.navigation.presenters

import allocations.ContentListPendingAction
import allocations.ContentPendingAction
import allocations.EditAutoObroNixScreen
import allocations.EditObroNixScreen
import allocations.ObroNixContent
import allocations.ObroNixScreen
import allocations.TimeEntryState
import allocations.TimeEntryUpdate
import app.cache2.Duration2
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.obronix.ObroNixNavigator
import app.timecard9.ObroNix
import timecard.ui.ResultMapper

/**
 * The cost allocation screens' navigator on the app's navigation: a result goes back to the screen
 * that opened them, closing without one goes back.
 */
class ObroNixPresenter(private val navBus: NavView, private val orgId: () -> Int = { 0 }) : NavigatorBase(), ObroNixNavigator {

    override val navigator get() = navBus

    override fun publish(result: Any) = showData(result)

    override fun clearSelection() = showNone()

    /** The wizard on a card: a card not being submitted gets the new allocation saved at once, as nothing saves it later. */
    override fun openAssignPicker(costAllocations: List<ObroNix>, mode: TimeEntryState.Assign, pendingAction: ResultMapper) =
        navigateTo(ObroNixScreen(TimeEntryUpdate.UpdateTimeCard(orgId(), NO_ROUNDING, costAllocations, mode.timeCard,
            assignAfterCreation = !mode.isSubmitting, showVisitedWorkSites = true)), pendingAction)

    /** The wizard on a card being written (the add screen): the new allocation goes back to it. */
    override fun openEditPicker(costAllocations: List<ObroNix>, mode: TimeEntryState.Edit, pendingAction: ResultMapper) =
        navigateTo(ObroNixScreen(TimeEntryUpdate.AddToExisting(orgId(), NO_ROUNDING, costAllocations, mode.breaks, mode.startDate,
            mode.endDate, mode.timeZone, mode.showCostCodes, mode.costCodeRequired)), pendingAction)

    /** The single allocation editor: its result (edited or deleted) goes back to the opener. */
    override fun confirmDelete(pendingAction: ContentPendingAction) =
        navigateTo(EditObroNixScreen(pendingAction), pendingAction)

    /** The automatic allocations' review: the adjusted list goes back to the opener. */
    override fun openEditor(pendingAction: ContentListPendingAction) =
        navigateTo(EditAutoObroNixScreen(pendingAction), pendingAction)

    override fun showPreview(content: ObroNixContent) =
        navigateTo(ObroNixScreen(TimeEntryUpdate.UpdateContent(orgId(), NO_ROUNDING, content)), ContentPendingAction(content, false))

    private companion object {
        /** The start time's picker in steps of a minute: no rounding is known here. */
        val NO_ROUNDING: Duration2 = Duration2.of(60)
    }
}
