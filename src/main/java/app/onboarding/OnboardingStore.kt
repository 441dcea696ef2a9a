/*
 * Keeps the onboarding feature choice and the demo URL in two preferences and clears both on
 * logout. Features are written by enum name and read back by matching fixed names.
 */
package app.onboarding

import app.auth.storage.OnboardingController
import io.reactivex.rxjava3.core.Completable
import onboarding.OnboardingFeature
import onboarding.OnboardingStore as OnboardingStoreContract

class OnboardingStore(
    private val onboardPreference: SelectionPreference,
    private val onboardDemoUrlPreference: DemoUrlPreference
): OnboardingStoreContract, OnboardingController {

    private fun clearPreferences() {
        onboardPreference.clear()
        onboardDemoUrlPreference.clear()
    }

    override fun setLabel(demoUrl: String) = onboardDemoUrlPreference.setUrl(demoUrl)

    override fun setFeature(intent: OnboardingFeature) = onboardPreference.setSelection(intent.name)

    override fun getLabel(): String? = onboardDemoUrlPreference.value

    /**
     * Only these four names map back to a feature; any other stored string, including the default,
     * gives null.
     */
    override fun getFeature(): OnboardingFeature? = when(onboardPreference.value) {
        "MonitorProgress" -> OnboardingFeature.MonitorProgress
        "CostTracking" -> OnboardingFeature.CostTracking
        "Scheduling" -> OnboardingFeature.Scheduling
        "TimeTracking" -> OnboardingFeature.TimeTracking
        else -> null
    }

    override fun onLogout(): Completable {
        // Clearing runs as soon as onLogout is called, before the returned Completable is
        // subscribed.
        clearPreferences()
        return Completable.complete()
    }
}
