package app.projects

import android.app.Application
import android.view.View
import app.activity.ProjectDetail
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.model.containsError
import app.deletion.DeletionMode
import app.forms.ProjectSearchParams
import app.model.ProjectInfo
import app.model.WorkSiteProject
import app.projectedit.EditProjectState
import app.projectedit.EditProjectViewModel
import app.projects.ui.ProjectChangeKey
import app.projects.ui.ProjectChangeKey.ProjectChange
import app.projects.ui.ProjectRequirement
import app.projects.ui.ProjectValidationError
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.scheduling.presentation.model.ReassignWorkSiteProjectFieldModel
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.timeCards

/**
 * Edit a project from the Projects tab, archive it, delete it with or without moving its
 * time to another project, through EditProjectViewModel as ProjectsGraph builds it.
 */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class EditProjectTest : ProjectsTestBase() {

    /** Opens [name]'s edit screen from the landing's list, as its edit action does; the view model and the landing's result key. */
    private fun openEdit(landing: com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingViewModel, name: String): Pair<EditProjectViewModel, ProjectChangeKey> {
        val detail = loaded(landing) { it.projectsRequest }.data.single { it.project.name == name }
        val (project, key) = next("showCostCodeList") { landing.onProjectDetailLoaded(detail) }
        val vm = component.viewModelFactory().create(EditProjectViewModel::class.java, EditProjectState(project as ProjectDetail)) as EditProjectViewModel
        await { withState(vm) { it.currentEmployee != null } }
        return vm to key as ProjectChangeKey
    }

    @Test
    fun aBlankNameIsRefusedBeforeAnythingIsSent() {
        val roof = project("Roof")
        signIn("max@proj.test")
        val (vm, _) = openEdit(landing(), "Roof")

        vm.onNameChanged(" ")
        await { withState(vm) { it.pendingUpdate?.name == " " } }
        vm.onSubmitClicked()
        await { withState(vm) { it.updateRequest.containsError(ProjectValidationError.NameRequired) } }
        assertEquals("Roof", store.projects[roof.id]!!.name)
    }

    @Test
    fun deleteAndReassignWaitsForAProjectThenMovesTheTime() {
        val fence = project("Fence")
        val gate = project("Gate")
        work(fence, 4)
        signIn("max@proj.test")
        val landing = landing()
        val (vm, key) = openEdit(landing, "Fence")

        vm.setMapState(DeletionMode.DELETE_AND_REASSIGN)
        vm.validateOnResume()
        await { withState(vm) { it.deleteRequest.containsError(ProjectRequirement.ProjectRequired) } }
        assertTrue(store.projects.containsKey(fence.id))

        // the project search hands back Gate's work site; its organization is checked by the search key
        val (params) = next("showSnackbar") { vm.onValueFieldClicked(ReassignWorkSiteProjectFieldModel(), View(RuntimeEnvironment.getApplication())) }
        val gateSite = loaded(landing) { it.projectsRequest }.data.single { it.project.name == "Gate" }.workSites.single()
        assertEquals(setOf(fence.id), (params as ProjectSearchParams).excludedProjIds)
        deliver(vm, params, WorkSiteProject(gateSite, ProjectInfo(gate.id, gate.name)))

        val (change) = next("showData") { vm.validateOnResume() }
        assertEquals(ProjectChange.Deleted(fence.id), change)
        assertNull(store.projects[fence.id])
        assertEquals(listOf(gate.id), state.timeCards().cards.values.flatMap { it.allocations }.map { it.projectId })
        assertTrue(key.tryProvideResult(change!!))
    }

    @Test
    fun deleteOnlyRemovesTheProjectAndKeepsItsTimeWithoutOne() {
        val shed = project("Shed")
        work(shed, 2)
        signIn("max@proj.test")
        val (vm, _) = openEdit(landing(), "Shed")

        val (change) = next("showData") { vm.onLoadClicked() }
        assertEquals(ProjectChange.Deleted(shed.id), change)
        assertNull(store.projects[shed.id])
        assertEquals(listOf(null), state.timeCards().cards.values.flatMap { it.allocations }.map { it.projectId })
    }
}
