package app.projects

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.OrgStore
import server.ProjectStore
import server.ServerState
import server.orgLists
import server.projects
import server.timeCards

/** The organization's lists reached through the project form's pickers (Settings has no row for them): adding a cost code and a customer. */
@RunWith(AppRunner::class)
class ProjectFormPickersTest {

    private val state get() = Host.server.state
    private val owner by lazy { state.createAccount("Max", "Ray", "max@pick.test", null, "secret12") }
    private val org by lazy { state.createOrganization("Ray Roofing", owner) }

    /** A project "Roof" of customer Acme, then its edit form from the Projects tab. */
    private fun openRoofForm() {
        val customer = OrgStore.Customer(state.nextId(), org.id, "Acme").also { state.orgLists().customers[it.id] = it }
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "Roof yard", "place-roof", "Roof", 40.0, -75.0, 150f)
        state.projects().workSites[site.id] = site
        ProjectStore.Project(state.nextId(), org.id, "Roof", customer.id, ServerState.now() - 86_400)
            .also { it.workSiteIds = listOf(site.id); state.projects().projects[it.id] = it }
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
        Host.tap("Edit")
        Host.idle(minMs = 500)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun idName(v: View) = if (v.id == View.NO_ID) null else v.resources.getResourceEntryName(v.id)

    /** The form sheet's window (the one with the sheet's delete button), once it shows. */
    private fun sheet(): View {
        repeat(20) {
            Host.windows().lastOrNull { w -> views(w).any { idName(it) == "delete_button" } }?.let { return it }
            Host.idle()
        }
        throw AssertionError("no form sheet; shown: ${Host.texts()}")
    }

    /** Types [texts] into the form sheet's fields, in their order, and scrolls it to its submit button. */
    private fun fill(vararg texts: String) {
        val fields = views(sheet()).filterIsInstance<EditText>()
        texts.forEachIndexed { i, text -> fields[i].requestFocus(); fields[i].setText(text) }
        Host.idle()
        views(sheet()).filterIsInstance<RecyclerView>().first().run { scrollToPosition(adapter!!.itemCount - 1) }
        Host.idle()
    }

    /** The form's cost-code picker. */
    private fun openCostCodes() {
        openRoofForm()
        val list = Host.windows().flatMap(::views).first { idName(it) == "content_list_view" } as RecyclerView
        for (i in 0 until list.adapter!!.itemCount) { if ("Cost codes" in Host.texts()) break; list.scrollToPosition(i); Host.idle() }
        Host.tap("Cost codes")
        Host.idle(minMs = 500)
    }

    private fun costCode(code: String, name: String) = OrgStore.CostCode(state.nextId(), org.id, code, name).also { state.orgLists().costCodes[it.id] = it }

    @Test
    fun aCostCodeAddedInTheProjectFormsPickerIsStoredAndListed() {
        openCostCodes()

        Host.tap("Add cost code")
        Host.idle(minMs = 300)
        fill("C-300", "Siding")
        Host.tap("Save cost code")
        Host.idle(minMs = 1_000)

        val stored = state.orgLists().costCodes.values.single()
        assertEquals(listOf("C-300", "Siding"), listOf(stored.code, stored.name))
        assertTrue(Host.texts().toString(), "C-300 - Siding" in Host.texts())
    }

    @Test
    fun aCustomerAddedInTheProjectFormsPickerIsStoredAndListed() {
        openRoofForm()
        Host.tap("Acme")
        Host.idle(minMs = 500)

        Host.tap("Add new customer")
        Host.idle(minMs = 300)
        // the name field's hint, and its error when saved empty
        Host.tap("Save")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("[Name]", "Enter the customer's name")))
        fill("Birch Homes")
        Host.tap("Save")
        Host.idle(minMs = 1_000)

        assertEquals(listOf("Acme", "Birch Homes"), state.orgLists().customers.values.map { it.name })
        assertTrue(Host.texts().toString(), "Birch Homes" in Host.texts())
    }

    @Test
    fun aCostCodeIsEditedInThePicker() {
        val framing = costCode("C-100", "Framing")
        openCostCodes()
        Host.tap("edit_button")
        Host.idle(minMs = 300)
        fill("C-110", "Framing west")
        Host.tap("Save cost code")
        Host.idle(minMs = 1_000)
        assertEquals(listOf("C-110", "Framing west"), listOf(framing.code, framing.name))
        assertTrue(Host.texts().toString(), "C-110 - Framing west" in Host.texts())
    }

    @Test
    fun aCostCodeIsDeletedAndItsTimeReassignedToOneFoundBySearch() {
        val framing = costCode("C-100", "Framing")
        val drywall = costCode("C-200", "Drywall")
        val siding = costCode("C-300", "Siding")
        val employee = state.employeeOf(owner.id, org.id)!!.id
        val card = server.TimeCardStore.TimeCard(state.nextId(), org.id, employee, null, ServerState.now() - 7_200)
            .also { it.allocations += server.TimeCardStore.Allocation(state.nextId(), it.start, null, null, framing.id); state.timeCards().cards[it.id] = it }
        openCostCodes()
        Host.tap("edit_button")
        Host.idle(minMs = 300)
        Host.tap("delete_button")
        Host.tap("delete_and_reassign")
        Host.idle(minMs = 300)
        // the reassignment's cost-code field can be tapped as soon as the sheet opens, and opens the search
        assertTrue(Host.windows().last().findViewById<View>(com.elvotec.crew.R.id.value_view).isEnabled)
        Host.tap("Cost code")
        Host.idle(minMs = 500)
        Host.type("search_query_input", "dry")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "C-300 - Siding" !in Host.texts())
        Host.tap("C-200 - Drywall")
        Host.idle(minMs = 500)
        Host.tap("delete_and_reassign")
        Host.idle(minMs = 1_000)
        assertEquals(setOf(drywall.id, siding.id), state.orgLists().costCodes.keys)
        assertEquals(drywall.id, card.allocations.single().costCodeId)
        assertTrue(Host.texts().toString(), "C-100 - Framing" !in Host.texts() && "C-200 - Drywall" in Host.texts())
    }

    @Test
    fun aCustomerIsRenamedInThePicker() {
        openRoofForm()
        Host.tap("Acme")
        Host.idle(minMs = 500)
        Host.tap("edit_button")
        Host.idle(minMs = 300)
        fill("Acme West")
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        assertEquals(listOf("Acme West"), state.orgLists().customers.values.map { it.name })
        assertTrue(Host.texts().toString(), "Acme West" in Host.texts())
    }
}
