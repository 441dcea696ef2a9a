package app.settings

import android.app.Application
import android.os.Looper
import app.access.Employee
import app.auth.AuthTestGraph
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.navigation.Navigator
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import employee.invite.InvitationState
import employee.invite.InvitationViewModel
import host.AppRunner
import invite.InvitationError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ServerState

/** Inviting a member: the invitation form's view model as the component builds it, against the stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class InvitationTest {

    private val auth = AuthTestGraph.reset()
    private val state = AuthTestGraph.server.state
    private val told = java.util.Collections.synchronizedList(ArrayList<String>())

    init {
        auth.component.org.inviteNavigator = object : Navigator {
            override fun showData(data: Any) { told += "result $data" }
            override fun showNone() {}
        }
    }

    private fun invitation(role: Employee.EmployeeRole) =
        auth.component.viewModelFactory().create(InvitationViewModel::class.java, InvitationState(role)) as InvitationViewModel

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

    private fun signInOwner(email: String): ServerState.Organization {
        val owner = state.createAccount("Ada", "Lane", email, null, "secret12")
        val org = state.createOrganization("Lane Roofing", owner)
        auth.sessionUseCase.loginWithPassword(email, "secret12").blockingGet()
        return org
    }

    @Test
    fun everyMissingFieldIsReportedAtOnceAndClearsWhenMended() {
        signInOwner("bo@invite.test")
        val vm = invitation(Employee.EmployeeRole.Manager)
        vm.await { it.overtimeRulesRequest is SuccessResult<*> }

        vm.setMobile("12")
        vm.await { it.invitation.mobile == "12" }
        vm.submit()
        val errors = (vm.await { it.sendInviteRequest is FailResult<*> }.sendInviteRequest as FailResult<*>).error as FormValidationError
        // a manager needs a full name and an e-mail; a mobile, once typed, must be valid
        assertEquals(setOf(InvitationError.FullNameRequired, InvitationError.InvalidEmail, InvitationError.InvalidMobile), errors.results)

        vm.setFullName("Kim Oakes")
        vm.setEmail("kim@invite.test")
        vm.setMobile("")
        vm.await { (it.sendInviteRequest as FailResult<*>).let { r -> (r.error as FormValidationError).results.isEmpty() } }
        assertTrue(told.isEmpty())
    }
}
