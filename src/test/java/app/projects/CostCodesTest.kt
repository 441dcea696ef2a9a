package app.projects

import android.app.Application
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.model.containsError
import app.auth.model.toSerializableSet
import app.deletion.DeletionMode
import app.forms.CostCodeExclusion
import app.forms.CostCodeValidationError
import app.forms.NameRequiredError
import app.model.CostCode
import com.airbnb.mvrx.withState
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState
import com.elvotec.crew.organization.presentation.costcode.CostCodeViewModel
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import server.TimeCardStore
import server.ServerState
import server.orgLists
import server.timeCards

/** Cost codes: add, edit, search, delete with reassignment and hand the picked codes back, through the picker's view model as the component builds it. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class CostCodesTest : ProjectsTestBase() {

    private fun picker(): CostCodeViewModel {
        val orgId = org.id
        signIn("max@proj.test")
        return component.viewModelFactory().create(CostCodeViewModel::class.java, CostCodeSelectionState(orgId, emptySet<Int>().toSerializableSet())) as CostCodeViewModel
    }

    private fun codes(vm: CostCodeViewModel) = withState(vm) { (it.costCodesRequest as? SuccessResult)?.value?.data?.map { c -> c.code } }

    @Test
    fun aNewCostCodeNeedsANameIsSavedAndPickedAndIsFoundBySearch() {
        val vm = picker()
        await { codes(vm) == emptyList<String>() }

        vm.startAdding()
        vm.setCode("C-100")
        await { withState(vm) { it.mode == CostCodeSelectionState.Mode.Creating("C-100") } }
        vm.submitForm()
        await { withState(vm) { it.costCodeRequest.containsError(NameRequiredError.NameRequired) } }
        vm.setName("Framing")
        await { withState(vm) { it.mode == CostCodeSelectionState.Mode.Creating("C-100", "Framing") } }
        vm.submitForm()
        await { codes(vm) == listOf("C-100") && withState(vm) { it.mode } == CostCodeSelectionState.Mode.Viewing }
        val stored = state.orgLists().costCodes.values.single()
        assertEquals("Framing", stored.name)

        vm.startAdding(); vm.setCode("D-200"); vm.setName("Drywall")
        await { withState(vm) { it.mode == CostCodeSelectionState.Mode.Creating("D-200", "Drywall") } }
        vm.submitForm()
        await { codes(vm) == listOf("C-100", "D-200") }
        vm.setSearchQuery("dry")
        await { codes(vm) == listOf("D-200") }

        vm.resetState()
        await { "showData" in calls }
        assertEquals(setOf(stored.id, state.orgLists().costCodes.values.single { it.code == "D-200" }.id), told.last())
    }

    @Test
    fun deletingWithReassignmentWaitsForACodeThenMovesTheTime() {
        val roof = project("Roof")
        val old = server.OrgStore.CostCode(state.nextId(), org.id, "OLD", "Old work").also { state.orgLists().costCodes[it.id] = it }
        val new = server.OrgStore.CostCode(state.nextId(), org.id, "NEW", "New work").also { state.orgLists().costCodes[it.id] = it }
        val start = ServerState.now() - 7200
        state.timeCards().cards[state.nextId()] = TimeCardStore.TimeCard(state.nextId(), org.id, state.employeeOf(owner.id, org.id)!!.id, null, start).apply {
            end = start + 3600; status = TimeCardStore.SUBMITTED
            allocations += TimeCardStore.Allocation(state.nextId(), start, roof.workSiteIds.first(), roof.id, old.id)
        }
        val vm = picker()
        await { codes(vm) == listOf("NEW", "OLD") }
        val oldCode = withState(vm) { it.costCodesRequest.value!!.data.single { c -> c.code == "OLD" } }

        vm.startEditing(oldCode)
        vm.setDeleteOption(DeletionMode.DELETE_AND_REASSIGN)
        vm.submitDeleteRequest()
        await { withState(vm) { it.deleteRequest.containsError(CostCodeValidationError.CostCodeRequired) } }
        assertTrue(old.id in state.orgLists().costCodes)

        // the reassignment search leaves out the code being deleted and hands back the one picked
        val (key) = next("showWorkSiteSelector") { vm.startReassigning() }
        assertEquals(setOf(old.id), (key as CostCodeExclusion).excludedCostCodeIds)
        vm.toggleSelectionModeFromView()
        deliver(vm, key, CostCode(new.id, "NEW", "New work"))
        await { withState(vm) { it.reassignToCostCode?.id == new.id } }
        vm.submitDeleteRequest()
        await { old.id !in state.orgLists().costCodes }

        assertEquals(listOf(new.id), state.timeCards().cards.values.flatMap { it.allocations }.map { it.costCodeId })
        await { codes(vm) == listOf("NEW") }
    }

    @Test
    fun deletingACodeBeforeTheLastPageIsLoadedStillListsTheRest() {
        // one more than the picker's first page of 100
        val all = (100..200).map { server.OrgStore.CostCode(state.nextId(), org.id, "C$it", null).also { c -> state.orgLists().costCodes[c.id] = c } }
        val vm = picker()
        await { codes(vm)?.size == 100 }

        vm.startEditing(withState(vm) { it.costCodesRequest.value!!.data.first() })
        vm.submitDeletion()
        await { all.first().id !in state.orgLists().costCodes }
        await { codes(vm) == all.drop(1).map { it.code } }
    }
}
