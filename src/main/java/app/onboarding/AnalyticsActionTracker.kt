/*
 * Turns onboarding taps into AnalyticsEvent objects and hands each one straight to the injected
 * tracker. Support options, onboarding actions and features become property values through
 * FeatureKeys, while the screen name is passed through unchanged.
 */
package app.onboarding

import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import onboarding.OnboardingAction
import onboarding.OnboardingFeature
import onboarding.SupportOption
import onboarding.analytics.ActionTrackingContract

class AnalyticsActionTracker(
    private val tracker: AnalyticsTracker
) : ActionTrackingContract {

    override fun trackTap(
        action: SupportOption,
        feature: OnboardingFeature?,
        screen: String
    ) {
        tracker.track(
            AnalyticsEvent(
                name = "action_tap",
                props = buildMap {
                    put("action", FeatureKeys.channelKey(action))
                    put("screen", screen)

                    // The option entry is added only when a feature is given, so the event carries
                    // two or three properties.
                    feature?.let { put("option", FeatureKeys.featureKey(it)) }
                }
            )
        )
    }

    override fun trackActionIntent(
        action: OnboardingAction,
        intent: OnboardingFeature,
        screen: String
    ) {
        // Uses the same action_tap event name as trackTap, but keys the action from an
        // OnboardingAction and always includes the option.
        tracker.track(
            AnalyticsEvent(
                name = "action_tap",
                props = mapOf(
                    "screen" to screen,
                    "action" to FeatureKeys.onboardingStepKey(action),
                    "option" to FeatureKeys.featureKey(intent)
                )
            )
        )
    }

    override fun trackIntentTap(
        intent: OnboardingFeature,
        screen: String
    ) {
        // Uses its own event name and carries only the screen and option.
        tracker.track(
            AnalyticsEvent(
                name = "intent_tap",
                props = mapOf(
                    "screen" to screen,
                    "option" to FeatureKeys.featureKey(intent)
                )
            )
        )
    }
}
