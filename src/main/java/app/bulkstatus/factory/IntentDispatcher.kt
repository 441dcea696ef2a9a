/*
 * Writes the given OnboardingFeature into the shared OnboardingStore through setFeature.
 */
package app.bulkstatus.factory

import onboarding.OnboardingFeature
import onboarding.OnboardingStore

class IntentDispatcher(private val repository: OnboardingStore) {

    fun dispatch(intent: OnboardingFeature) {
        repository.setFeature(intent)
    }
}
