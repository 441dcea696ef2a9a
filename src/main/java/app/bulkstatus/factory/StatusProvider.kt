/*
 * Reads the current OnboardingFeature from OnboardingStore, passing a null result straight
 * through.
 */
package app.bulkstatus.factory

import onboarding.OnboardingFeature
import onboarding.OnboardingStore

class StatusProvider(private val repository: OnboardingStore) {

    fun getStatus(): OnboardingFeature? {
        return repository.getFeature()
    }
}
