/*
 * Keeps the signed-in user's profile in an expiring cache. The cache starts from the locally
 * stored profile when a token exists. On construction it fetches the profile if nothing was
 * seeded, clears the cache whenever the token stream reports unauthenticated while a value is
 * held, and registers a 15-minute refresh. Both the initial load and the refresh go through
 * fetchProfile, which saves each fetched profile locally and into the cache state. If the
 * repository returns no profile, fetchProfile logs the user out and fails.
 */
package app.auth.storage

import javax.inject.Provider as a_2
import app.access.Employee
import app.access.Profile
import app.account.LogoutUseCase
import app.auth.ProfileRepository
import app.cache.CacheRefresher
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2
import app.rx.ResultHandlerBuilder
import io.reactivex.rxjava3.core.Completable as c_2
import io.reactivex.rxjava3.core.Observable as p_2
import io.reactivex.rxjava3.core.Single as v_2
import io.reactivex.rxjava3.functions.BiFunction as b_2
import io.reactivex.rxjava3.functions.Predicate as k_2

class ProfileCache(
    refreshScheduler: CacheRefresher,
    authTokenPreference: AuthTokenPreference,
    private val logout: a_2<LogoutUseCase>,
    private val repository: ProfileRepository
) : ExpiringCache<Profile>(
    "ProfileCache",
    initialState = if (authTokenPreference.hasToken()) {
        /**
         * The seed is read synchronously from local storage, and only when a token exists;
         * otherwise the cache starts Empty.
         */
        CacheEntry.of(repository.getLocalProfile())
    } else {
        CacheEntry.Empty()
    }

) {

    init {
        // On load try to request profile.
        if (authTokenPreference.hasToken() && isEmpty()) {
            // A fetch runs only when the user is signed in but the seeded state is empty.
            loadProfile()
        }
        // Clear profile on logout
        p_2.combineLatest(
            authTokenPreference.observeToken(),
            stateObservable,
            LoggedOutFilter
        ).filter(TruePredicate)
            .subscribe {
                // combineLatest re-checks on every token or state change. Clearing sets Empty, so
                // the next pair maps to false and the clear does not repeat.
                clearCache()
            }
        refreshScheduler.schedule(
            this,
            CacheRefreshPolicy(Duration2.minutes(15L)),
            ::refreshProfile
        )
    }

    /**
     * Load the profile
     */
    private fun loadProfile() {
        logger.i("Loading profile")
        val profileSingle = fetchProfile(true)
        val handlers = ResultHandlerBuilder<Profile>()
        handlers.onResult(::onProfileLoaded)
        handlers.onError(::onProfileLoadFailed)
        // Both handlers are registered just above, so this throw is reached only if the builder
        // did not keep the result handler.
        val onResult = handlers.resultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val onError = handlers.errorHandler
        if (onError != null) {
            profileSingle.subscribe({ onResult(it) }, { onError(it) })
        } else {
            profileSingle.subscribe { onResult(it) }
        }
    }

    private fun onProfileLoadFailed(ex: Throwable) {
        logger.e(ex, "Failed to load profile")
    }

    private fun onProfileLoaded(profile: Profile) {
        logger.i("Profile loaded: ${profile.id}")
    }

    private fun clearCache() {
        logger.w("Not authenticated, clearing cache")
        repository.clearProfile()
        setState(CacheEntry.Empty())
    }

    private fun refreshProfile(): c_2 {
        // The refresh reuses the fetch path, so a refreshed profile is still saved; ignoreElement
        // passes on only completion or error.
        return fetchProfile(false)
            .ignoreElement()
    }

    private fun replaceEmployee(profile: Profile, employee: Employee): Profile {
        fun Employee.replaceMatching(): Employee {
            // Employees are matched by infoId in both lists. Every match is replaced and the rest
            // are kept, so an unknown infoId leaves the profile's contents unchanged.
            return if (infoId == employee.infoId) {
                employee
            } else {
                this
            }
        }

        return profile.copy(
            activeEmployees = profile.activeEmployees.map {
                it.replaceMatching()
            },
            inactiveEmployees = profile.inactiveEmployees.map {
                it.replaceMatching()
            }
        )
    }

    private fun fetchProfile(forceRemote: Boolean): v_2<Profile> {
        val loadProfileObservable = repository.getProfile()
            .run {
                if (forceRemote) {
                    this
                } else {
                    this
                }
            }
            // Empty result: log out and fail with NoSuchElementException (the log-out's hooks run only then, not at each fetch)
            .switchIfEmpty(v_2.defer {
                // onErrorComplete means a failed logout still ends in the NoSuchElementException
                // below.
                logout.get().logout()
                    .onErrorComplete()
                    .andThen(
                        v_2.error<Profile>(
                            NoSuchElementException()
                        )
                    )
            })


        return loadProfileObservable.doOnSuccess { profile ->
            saveProfile(profile)
        }
    }

    fun saveProfile(profile: Profile) {
        repository.saveLocalProfile(profile)
        setState(CacheEntry.WithValue(profile))
    }

    fun updateEmployee(employee: Employee) {
        // Does nothing unless the cache currently holds a profile.
        val currentState = currentState as? CacheEntry.WithValue<Profile> ?: return
        val newProfile = replaceEmployee(currentState.value, employee)

        setState(currentState.copy(value = newProfile))
    }

    private object LoggedOutFilter : b_2<Boolean, CacheEntry<Profile>, Boolean> {
        override fun apply(isAuthenticated: Boolean, s: CacheEntry<Profile>): Boolean {
            return when {
                // Example: (false, WithValue) gives true and triggers a clear; (true, anything) or
                // (false, Empty) gives false.
                isAuthenticated -> false
                s !is CacheEntry.WithValue<*> -> false
                else -> true
            }
        }
    }

    private object TruePredicate : k_2<Boolean> {
        /**
         * This identity test lets only true results from LoggedOutFilter through to clearCache.
         */
        override fun test(it: Boolean): Boolean = it
    }
}
