package onboarding.analytics

import onboarding.OnboardingAction
import onboarding.OnboardingFeature
import onboarding.SupportOption

/**
 * Tracks the onboarding screens' taps: support options, the get-started actions and the goal picked.
 */
interface ActionTrackingContract {
    fun trackTap(action: SupportOption, feature: OnboardingFeature?, screen: String)

    fun trackActionIntent(action: OnboardingAction, intent: OnboardingFeature, screen: String)

    fun trackIntentTap(intent: OnboardingFeature, screen: String)
}
