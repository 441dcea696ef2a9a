/*
 * Drives the start-guide screen. On creation it seeds the chosen intent and demo link from the
 * providers, and it follows employee cache changes for the company-settings flag. User picks go
 * through selectIntent, which updates state, records analytics and dispatches the choice. Clicks
 * are tracked, and some actions open screens through store.
 */
package onboard

import app.auth.storage.EmployeeCache
import app.bulkstatus.factory.IntentDispatcher
import app.bulkstatus.factory.StatusProvider
import app.bulkstatus.factory.TokenProvider
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import onboarding.OnboardingAction
import onboarding.OnboardingFeature
import onboarding.SupportOption
import onboarding.analytics.ActionTrackingContract

class OnboardGetStartedViewModel constructor(
    initialState: OnboardGetStartedState,
    private val updateOnboardIntent: IntentDispatcher,
    private val getOnboardIntent: StatusProvider,
    private val getOnboardDemoUrl: TokenProvider,
    employeeCache: EmployeeCache,
    private val tracker: ActionTrackingContract,
    navigator: PhotoUploader,
) : BaseViewModel<OnboardGetStartedState>(initialState) {

    /**
     * The injected navigator is exposed as store, which every open and finish call below goes
     * through.
     */
    override val store = navigator

    init {
        // Each employee cache emission rewrites only showCompanySetting, which in turn decides
        // whether SetupTracking appears in visibleActions.
        observeState(employeeCache.valueChanges()) {
            copy(showCompanySetting = it.organization.emptyState.showCompanySettings)
        }
        // The providers are read only here; after construction, selectedIntent changes only
        // through selectIntent.
        setState {
            copy(
                selectedIntent = getOnboardIntent.getStatus(),
                demoUrl = getOnboardDemoUrl.getToken()
            )
        }
    }

    fun selectIntent(intent: OnboardingFeature?) {
        setState { copy(selectedIntent = intent) }
        // Passing null clears the selection without tracking or dispatching anything.
        intent?.let {
            tracker.trackIntentTap(it, "start_guide")
            updateOnboardIntent.dispatch(it)
        }
    }

    fun trackAction(action: OnboardingAction) {
        withState {
            // Action clicks are only tracked once an intent has been chosen
            if (it.selectedIntent != null) {
                tracker.trackActionIntent(action, it.selectedIntent, "start_guide")
            }
        }
    }

    fun trackIntent(action: SupportOption) {
        // Unlike trackAction, this records the tap even when no intent is chosen, passing a null
        // intent along.
        withState { tracker.trackTap(action, it.selectedIntent, "start_guide") }
    }

    fun onActionClicked(action: OnboardingAction) {
        // Seven actions open a screen by handing the same action to store.open; the other seven do
        // nothing here.
        when (action) {
            OnboardingAction.ExploreTimeReports -> Unit
            OnboardingAction.SetupTracking -> store.open(OnboardingAction.SetupTracking)
            OnboardingAction.ExportTimeToPayroll -> Unit
            OnboardingAction.InviteManagers -> store.open(OnboardingAction.InviteManagers)
            OnboardingAction.InviteWorkers -> store.open(OnboardingAction.InviteWorkers)
            OnboardingAction.SetupPayRates -> Unit
            OnboardingAction.SetupProjects -> store.open(OnboardingAction.SetupProjects)
            OnboardingAction.ExploreCostReports -> Unit
            OnboardingAction.ExportToAccounting -> Unit
            OnboardingAction.AddProjectTask -> store.open(OnboardingAction.AddProjectTask)
            OnboardingAction.CreateSchedule -> Unit
            OnboardingAction.ExploreProjectHub -> store.open(OnboardingAction.ExploreProjectHub)
            OnboardingAction.AssignTask -> store.open(OnboardingAction.AssignTask)
            OnboardingAction.ExploreTaskManagement -> Unit
        }
    }

    fun onFinish() {
        store.finish()
    }

    companion object : AbstractViewModelFactory(
        OnboardGetStartedViewModel::class
    )
}
