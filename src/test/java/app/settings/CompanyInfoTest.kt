package app.settings

import android.app.Application
import android.os.Looper
import app.auth.AuthTestGraph
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.model.containsError
import app.forms.NameRequirement
import app.navigation.Navigator
import app.util.UsState
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.withState
import com.elvotec.crew.organization.presentation.companyinfo.CompanyInfoFormState
import com.elvotec.crew.organization.presentation.companyinfo.CompanyInfoViewModel
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Editing the company information through the form's view model, as the component builds it, against the stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class CompanyInfoTest {

    private val auth = AuthTestGraph.reset()
    private val state = AuthTestGraph.server.state

    init {
        auth.component.org.companyNavigator = object : Navigator {
            override fun showData(data: Any) {}
            override fun showNone() {}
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

    @Test
    fun aBlankNameIsRefusedAndAValidEditIsSavedToTheOrganization() {
        val owner = state.createAccount("Cy", "Hale", "cy@company.test", null, "secret12")
        val org = state.createOrganization("Hale Plumbing", owner)
        auth.sessionUseCase.loginWithPassword("cy@company.test", "secret12").blockingGet()
        val vm = auth.component.viewModelFactory().create(CompanyInfoViewModel::class.java, CompanyInfoFormState(org.id)) as CompanyInfoViewModel
        // the organization's own zone is offered until the list loads, then the fetched zones
        assertTrue(vm.await { it.timeZonesRequest is SuccessResult<*> }.timeZones.size > 1)

        vm.setName("  ")
        vm.await { it.name == "  " }
        vm.save()
        assertTrue(vm.await { it.saveRequest is FailResult<*> }.saveRequest.containsError(NameRequirement.NameRequired))
        assertEquals("Hale Plumbing", org.name)

        vm.setName("Hale & Sons")
        vm.setStatus(UsState.NEVADA)
        vm.await { it.name == "Hale & Sons" && it.state == UsState.NEVADA }
        vm.save()
        // the blank-name save may still be queued and send the new name alone first: wait for the state too
        assertEquals("Hale & Sons", vm.await { it.saveRequest is SuccessResult<*> && org.state == "nv" }.organization?.name)
        assertEquals("Hale & Sons", org.name)
    }
}
