/*
 * Maps onboarding and settings actions to navigation requests sent over navBus through the
 * NavigatorBase helpers. onSetupAction opens either the settings screen, an invitation screen
 * together with the team time-card view, or a bottom tab; other actions do nothing. The onboarding
 * screen callbacks close the current screen or pass the chosen action back as a result.
 */
package app.navigation.di

import app.access.Employee
import app.nav.BottomNavTab
import app.nav.Destination
import app.nav.MainDestination
import app.nav.NoArgDestination as Task
import app.transfer.ConfigCache
import com.elvotec.crew.features.alltimecards.presentation.landing.TimeCardsLandingState
import com.elvotec.crew.features.settings.presentation.model.SettingsScreenKey
import invite.InvitationScreen
import onboard.PhotoUploader
import onboarding.OnboardingAction
import onboarding3.OnboardGetStartedModel

class SettingsNavigator(
    private val navBus: NavView,
    private val configCache: ConfigCache,
) : NavigatorBase(), PhotoUploader {
    override val navigator: NavView
        get() = navBus

    fun onGetStarted(pendingGetStartedAction: Task) {
        // The support phone comes from the cached configuration, and the pending action travels as
        // the screen's arguments.
        navigateTo(
            destination = OnboardGetStartedModel(configCache.requireValue().supportPhone),
            arguments = pendingGetStartedAction,
        )
    }

    fun onSetupAction(action: OnboardingAction) {
        when (action) {
            OnboardingAction.SetupTracking -> navigateTo(SettingsScreenKey)
            OnboardingAction.InviteManagers, OnboardingAction.InviteWorkers -> {
                // Example: InviteManagers opens the invitation screen for the Manager role, and
                // InviteWorkers for Worker.
                val role = if (action == OnboardingAction.InviteManagers) Employee.EmployeeRole.Manager
                else Employee.EmployeeRole.Worker
                val destination = MainDestination(
                    Destination.TimeCardsDestination(null, TimeCardsLandingState.LandingMode.Team)
                )
                val screen = InvitationScreen(role)
                // The team time-card destination and the invitation screen are handed over
                // together, in that order.
                navigateToDestinations(destination, screen)
            }
            OnboardingAction.ExploreProjectHub, OnboardingAction.SetupProjects -> selectTab(BottomNavTab.Projects)
            OnboardingAction.AddProjectTask, OnboardingAction.AssignTask -> selectTab(BottomNavTab.Tasks)
            else -> Unit
        }
    }

    // The onboarding screens: the goal picker leads on to the checklist; a checklist action is its result.
    override fun back() = showNone()

    /**
     * Starts get-started with a fresh Task carrying no arguments.
     */
    override fun next() = onGetStarted(Task())

    /**
     * The chosen action is posted as data rather than as a new screen.
     */
    override fun open(action: OnboardingAction) = showData(action)

    override fun finish() = showNone()

    /** A screen's reset (the get-started checklist's up arrow) closes it. */
    override fun initialize() = showNone()
}
