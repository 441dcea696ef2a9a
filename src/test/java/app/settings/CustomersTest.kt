package app.settings

import android.app.Application
import android.os.Looper
import app.auth.AuthTestGraph
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.model.containsError
import app.auth.model.toSerializableSet
import app.forms.CustomerNameValidationError
import app.model.Customer
import app.navigation.Navigator
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.withState
import com.elvotec.crew.organization.presentation.customer.CustomerSelectionState
import com.elvotec.crew.organization.presentation.customer.CustomerViewModel
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.orgLists

/** The customer picker: list, search, add, edit, delete and pick, through its view model as the component builds it, against the stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class CustomersTest {

    private val auth = AuthTestGraph.reset()
    private val state = AuthTestGraph.server.state
    private val picked = ArrayList<Any>()

    init {
        auth.component.org.customerNavigator = object : Navigator {
            override fun showData(data: Any) { picked += data }
            override fun showNone() { picked += "closed" }
        }
    }

    private fun <S : UiState> BaseViewModel<S>.await(check: (S) -> Boolean): S {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val s = withState(this) { it }
            if (check(s)) return s
            check(System.currentTimeMillis() < end) { "timed out at $s" }
            Thread.sleep(20)
        }
    }

    private fun picker(multi: Boolean, email: String): CustomerViewModel {
        val owner = state.createAccount("Ann", "Reed", email, null, "secret12")
        val company = state.createOrganization("Reed Roofing", owner)
        auth.sessionUseCase.loginWithPassword(email, "secret12").blockingGet()
        return auth.component.viewModelFactory().create(
            CustomerViewModel::class.java, CustomerSelectionState(company.id, emptySet<Int>().toSerializableSet(), multi),
        ) as CustomerViewModel
    }

    private fun names(s: CustomerSelectionState) = (s.customersRequest as? SuccessResult)?.value?.data?.map { it.name }

    @Test
    fun anAdminAddsACustomerWhichIsPickedAtOnce() {
        val vm = picker(multi = false, "ann@org.test")
        assertEquals(emptyList<String>(), names(vm.await { names(it) != null }))

        vm.startCreating()
        vm.submit()
        assertTrue(vm.await { it.customerRequest is FailResult }.customerRequest.containsError(CustomerNameValidationError.NameRequired))
        vm.updateName("Acme Homes")
        vm.await { (it.mode as? CustomerSelectionState.Mode.Creating)?.name == "Acme Homes" }
        vm.submit()
        vm.await { picked.isNotEmpty() }

        val stored = state.orgLists().customers.values.single()
        assertEquals("Acme Homes", stored.name)
        assertEquals(listOf(setOf(Customer(stored.id, stored.orgId, "Acme Homes"))), picked)
    }

    @Test
    fun customersAreSearchedRenamedDeletedAndTheSelectionHandedBack() {
        val vm = picker(multi = true, "amy@org.test")
        for (name in listOf("Birch Ltd", "Cedar Co", "Cedar Farms")) {
            vm.startCreating(); vm.updateName(name)
            vm.await { (it.mode as? CustomerSelectionState.Mode.Creating)?.name == name }
            vm.submit()
            vm.await { it.mode == CustomerSelectionState.Mode.Idle && names(it)?.contains(name) == true }
        }
        vm.updateSearchQuery("cedar")
        val cedars = vm.await { names(it) == listOf("Cedar Co", "Cedar Farms") }.customersRequest.value!!.data

        vm.editCustomer(cedars[0]); vm.updateName("Cedar & Sons")
        vm.await { (it.mode as? CustomerSelectionState.Mode.Editing)?.name == "Cedar & Sons" }
        vm.submit()
        vm.await { names(it) == listOf("Cedar & Sons", "Cedar Farms") }
        vm.editCustomer(cedars[1]); vm.deleteCustomer()
        vm.await { names(it) == listOf("Cedar & Sons") }
        assertTrue(state.orgLists().customers.values.none { it.name == "Cedar Farms" })

        // a saved edit counts as a tap (it unpicks the picked Cedar Co); back on the whole list it is picked again
        vm.updateSearchQuery("")
        val all = vm.await { names(it) == listOf("Birch Ltd", "Cedar & Sons") }.customersRequest.value!!.data
        vm.toggleSelection(all[1])
        vm.await { it.selectionIds.size == 2 }
        vm.resetState()
        vm.await { picked.isNotEmpty() }
        assertEquals(listOf(all.toSet()), picked)
    }
}
