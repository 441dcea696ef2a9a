/*
 * Returns the store's label string unchanged as the token.
 */
package app.bulkstatus.factory

import onboarding.OnboardingStore

class TokenProvider(private val repository: OnboardingStore) {

    fun getToken(): String {
        return repository.getLabel()
    }
}
