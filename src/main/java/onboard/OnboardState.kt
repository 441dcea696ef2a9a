/*
 * Holds the intent-picker state: the chosen feature, which is null until a tap, and the four
 * features listed in a fixed display order.
 */
package onboard

import app.viewmodel2.UiState
import onboarding.OnboardingFeature

data class OnboardState(
    val selectedIntent: OnboardingFeature? = null,
    val intentList: List<OnboardingFeature> = listOf(
        OnboardingFeature.TimeTracking,
        OnboardingFeature.CostTracking,
        OnboardingFeature.Scheduling,
        OnboardingFeature.MonitorProgress
    )
) : UiState
