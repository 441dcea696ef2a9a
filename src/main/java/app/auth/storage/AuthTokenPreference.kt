/*
 * Stores the auth token as a string preference that defaults to empty; any blank value counts as
 * signed out.
 */
package app.auth.storage

import app.access.AuthSession
import app.cache.Preference
import app.cache.PreferenceStore
import io.reactivex.rxjava3.core.Observable as p_2

class AuthTokenPreference(store: PreferenceStore) : Preference<String>(store, "authToken", "") {
    fun hasToken(): Boolean {
        return value.isNotBlank()
    }

    fun clear() {
        value = ""
    }

    fun observeToken(): p_2<Boolean> {
        // Emits only when the signed-in state flips, not on each token change.
        return stateObservable.map { it.isNotBlank() }.distinctUntilChanged()
    }

    fun setAuthSession(authSession: AuthSession) {
        value = authSession.token
    }
}
