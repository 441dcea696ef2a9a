package app.obronix

import allocations.ContentListPendingAction
import allocations.ContentPendingAction
import allocations.TimeEntryState
import app.cache2.Duration2
import app.di2.AppComponent
import app.timecard9.ObroNix
import app.timecard9.TimeCardBreak
import com.airbnb.mvrx.withState
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import timecard.ui.ResultMapper
import java.util.Date
import java.util.TimeZone

/** The rules of the cost allocations screen while a new card's allocations are edited. */
@RunWith(AppRunner::class)
class CostAllocationsPresenterTest {

    private val published = mutableListOf<Any>()

    private val navigator = object : ObroNixNavigator {
        override fun publish(result: Any) { published += result }
        override fun clearSelection() { published += "cleared" }
        override fun openAssignPicker(costAllocations: List<ObroNix>, mode: TimeEntryState.Assign, pendingAction: ResultMapper) = Unit
        override fun openEditPicker(costAllocations: List<ObroNix>, mode: TimeEntryState.Edit, pendingAction: ResultMapper) = Unit
        override fun confirmDelete(pendingAction: ContentPendingAction) = Unit
        override fun openEditor(pendingAction: ContentListPendingAction) = Unit
        override fun showPreview(content: allocations.ObroNixContent) = Unit
        override fun showData(data: Any) = Unit
        override fun showNone() = Unit
    }

    private fun at(hour: Int) = Date(1_800_000_000_000L / 86_400_000 * 86_400_000 + hour * 3_600_000L)

    private fun presenter(mode: TimeEntryState): CostAllocationsPresenter {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        return CostAllocationsPresenter(CostAllocationsState(mode), component.auth.employeeCache, component.clock.currentTimeCardCache, component.clock.updateTimeCard, navigator)
    }

    /**
     * 9:00 to 13:00 with an unpaid half hour at 10:00, split at 11:00: each part lasts until the next starts, less the unpaid
     * break inside it; deleting the second gives its time to the first, and leaving hands the changed list back.
     */
    @Test
    fun deletingAnAllocationGivesItsTimeToThePreviousOne() {
        val first = ObroNix(at(9))
        val second = ObroNix(at(11))
        val vm = presenter(TimeEntryState.Edit(at(9), at(13), false, TimeZone.getTimeZone("UTC"),
            listOf(TimeCardBreak(1, at(10), Duration2.fromMinutes(30), false)), listOf(first, second), false, false))
        Host.idle(minMs = 300)
        val shown = withState(vm) { it.costAllocationsContent }
        assertEquals(listOf(Duration2.fromMinutes(90), Duration2.fromMinutes(120)), shown.map { it.duration })

        vm.deleteObroNix(shown[1])
        Host.idle(minMs = 300)
        assertEquals(listOf(Duration2.fromMinutes(210)), withState(vm) { it.costAllocationsContent }.map { it.duration })

        vm.resetState()
        Host.idle(minMs = 300)
        assertEquals(listOf<Any>(listOf(first)), published)
    }

    /** Leaving without a change only closes the screen; deleting a row already shown as deleted is refused. */
    @Test
    fun unchangedListIsNotHandedBack() {
        val vm = presenter(TimeEntryState.Edit(at(9), at(13), true, TimeZone.getTimeZone("UTC"), emptyList(), listOf(ObroNix(at(9))), false, false))
        Host.idle(minMs = 300)
        vm.resetState()
        Host.idle(minMs = 300)
        assertEquals(listOf<Any>("cleared"), published)

        val deleted = withState(vm) { it.costAllocationsContent }.single().copy(isDeleted = true)
        assertTrue(runCatching { vm.deleteObroNix(deleted) }.exceptionOrNull() is IllegalArgumentException)
    }
}
