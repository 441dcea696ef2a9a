package app.settings

import android.app.Application
import android.os.Looper
import app.access.Employee
import app.access.EmployeeInfo
import app.access.Organization
import app.access.Profile
import app.auth.AuthTestGraph
import app.auth.model.SuccessResult
import app.di.presenter2.MainView
import app.di.presenter2.SettingsState
import app.di.presenter2.SettingsViewModel
import app.forms.ClearSelectionState
import app.roleselection.RoleSelectionNavigator
import app.roleselection.RoleSelectionState
import app.roleselection.RoleSelectionViewModel
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.settings.presentation.model.SettingOption
import com.elvotec.crew.features.settings.presentation.model.SettingsOption
import com.elvotec.crew.features.settings.presentation.model.SettingsRow
import host.AppRunner
import invite.InviteResultScreen
import onboard.OnboardGetStartedState
import onboard.OnboardGetStartedViewModel
import onboard.OnboardIntentViewModel
import onboard.OnboardState
import onboard.PhotoUploader
import onboarding.OnboardingAction
import onboarding.OnboardingFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ServerState

/** Settings, the invite role picker and onboarding, as the app's component builds them, against the stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class SettingsAndOnboardingTest {

    private val auth = AuthTestGraph.reset()
    private val org = auth.component.org
    private val state = AuthTestGraph.server.state
    private val told = ArrayList<String>()

    init {
        org.settingsNavigator = object : MainView {
            override fun showSummary(model: Organization) { told += "company ${model.name}" }
            override fun showMessage(model: Organization) { told += "pay period form" }
            override fun showContent() { told += "support chat" }
            override fun showEmpty() { told += "terms" }
            override fun showLoading(model: Organization) { told += "pay periods" }
            override fun hideLoading() { told += "license" }
            override fun showError() { told += "privacy" }
            override fun showRetry() { told += "share feature" }
            override fun setTab(tab: Int) { told += "time clock rules" }
            override fun setPosition(position: Int) { told += "work hours rules" }
            override fun showHeader(profile: Profile) { told += "my account" }
            override fun showDialog(model: Organization, info: EmployeeInfo, state: ClearSelectionState) { told += "member" }
            override fun showItem(model: Organization) { told += "team of ${model.name}" }
            override fun showDetails(details: InviteResultScreen) { told += "invite" }
            override fun showSuccess() { told += "roadmap" }
            override fun showData(data: Any) { told += "result $data" }
            override fun showNone() { told += "none" }
        }
        org.roleNavigator = object : RoleSelectionNavigator {
            override fun navigateToInvite(role: Employee.EmployeeRole, result: InviteResultScreen) { told += "invite a $role" }
            override fun showData(data: Any) { told += "result $data" }
            override fun showNone() {}
        }
        org.onboardNavigator = object : PhotoUploader {
            override fun back() { told += "back" }
            override fun next() { told += "next" }
            override fun open(action: OnboardingAction) { told += "open $action" }
            override fun finish() { told += "finish" }
            override fun showData(data: Any) {}
            override fun showNone() {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <VM : BaseViewModel<*>> viewModel(type: Class<VM>, initial: UiState): VM =
        auth.component.viewModelFactory().create(type, initial) as VM

    private fun signIn(email: String) = auth.sessionUseCase.loginWithPassword(email, "secret12").blockingGet()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run the view model's work until its state passes [check]. */
    private fun <S : UiState> BaseViewModel<S>.await(check: (S) -> Boolean): S {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            idle()
            val state = withState(this) { it }
            if (check(state)) return state
            check(System.currentTimeMillis() < end) { "timed out at $state" }
            Thread.sleep(20)
        }
    }

    private fun options(vm: SettingsViewModel) = withState(vm) { s -> s.settingList.filterIsInstance<SettingsRow.OptionRow>().map { it.option } }

    @Test
    fun theRolePickerOffersTheThreeRolesAndHandsTheInviteResultBack() {
        val vm = viewModel(RoleSelectionViewModel::class.java, RoleSelectionState())
        assertEquals(listOf(Employee.EmployeeRole.Worker, Employee.EmployeeRole.Manager, Employee.EmployeeRole.Admin), withState(vm) { s -> s.roles.map { it.role } })
        vm.navigateToRole(withState(vm) { it.roles[1] })
        assertEquals(listOf("invite a Manager"), told)
    }

    @Test
    fun thePickedGoalShapesTheChecklistAndIsForgottenAtLogout() {
        val owner = state.createAccount("Di", "Moss", "di@settings.test", null, "secret12")
        state.createOrganization("Moss Masonry", owner)
        signIn("di@settings.test")

        viewModel(OnboardIntentViewModel::class.java, OnboardState()).selectIntent(OnboardingFeature.TimeTracking)
        val checklist = viewModel(OnboardGetStartedViewModel::class.java, OnboardGetStartedState("555-0100"))
        checklist.await { it.selectedIntent != null }.let {
            assertEquals(OnboardingFeature.TimeTracking, it.selectedIntent)
            // set-up tracking shows only where the organization offers company settings
            assertEquals(it.showCompanySetting, OnboardingAction.SetupTracking in it.visibleActions!!)
            assertFalse(OnboardingFeature.TimeTracking in it.otherIntents)
        }
        checklist.onActionClicked(OnboardingAction.InviteWorkers)
        checklist.onActionClicked(OnboardingAction.ExportTimeToPayroll)
        checklist.await { told.isNotEmpty() }
        assertEquals(listOf("open InviteWorkers"), told)

        auth.logoutUseCase.logout().blockingAwait()
        assertNull(org.onboardingStore.getFeature())
    }
}
