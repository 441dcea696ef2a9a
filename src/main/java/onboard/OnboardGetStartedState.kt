/*
 * Holds the start-guide screen state and derives from it both the action list to show and the
 * intents the user could switch to instead.
 */
package onboard

import app.viewmodel2.UiState
import onboarding.OnboardingAction
import onboarding.OnboardingFeature

data class OnboardGetStartedState(
    val supportPhoneNumber: String,
    val selectedIntent: OnboardingFeature? = null,
    val demoUrl: String? = null,
    val showCompanySetting: Boolean = false
) : UiState {

    constructor(supportPhoneNumber: String) : this(supportPhoneNumber, null)

    /**
     * Null while no intent is chosen; SetupTracking is dropped unless showCompanySetting is true.
     */
    val visibleActions: List<OnboardingAction>?
        get() = selectedIntent?.actions?.filter {
            showCompanySetting || it != OnboardingAction.SetupTracking
        }

    val otherIntents: List<OnboardingFeature> get() {
        return OnboardingFeature.values().filter { it != selectedIntent }
    }
}
