/*
 * Backs the intent-picking step. A selection updates state, is tracked with the "pick_intent"
 * source and is dispatched, while back and next are handed to store.
 */
package onboard

import app.bulkstatus.factory.IntentDispatcher
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import onboarding.OnboardingFeature
import onboarding.analytics.ActionTrackingContract

class OnboardIntentViewModel(
    initialState: OnboardState,
    private val updateOnboardIntent: IntentDispatcher,
    private val tracker: ActionTrackingContract,
    navigator: PhotoUploader
) : BaseViewModel<OnboardState>(initialState) {

    override val store = navigator

    /**
     * Takes a non-null feature, so unlike the start guide's selectIntent it cannot clear the
     * choice.
     */
    fun selectIntent(selection: OnboardingFeature) {
        setState { copy(selectedIntent = selection) }
        tracker.trackIntentTap(selection, "pick_intent")
        updateOnboardIntent.dispatch(selection)
    }

    fun onBackClicked() {
        store.back()
    }

    fun next() {
        store.next()
    }

    companion object :
        AbstractViewModelFactory(OnboardIntentViewModel::class)
}
