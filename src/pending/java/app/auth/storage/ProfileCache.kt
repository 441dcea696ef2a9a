package app.auth.storage

import Gj.a_2
import app.access.Employee
import app.access.Profile
import app.account.LogoutUseCase
import app.cache.CacheRefresher
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2
import app.rx.ResultHandlerBuilder
import gj.c_2
import gj.p_2
import gj.v_2
import jj.b_2
import jj.k_2

internal class ProfileCache(
    refreshScheduler: CacheRefresher,
    authTokenPreference: AuthTokenPreference,
    private val logout: a_2<LogoutUseCase>,
    private val repository: ProfileRepository
) : ExpiringCache<Profile>(
    "ProfileCache",
    initialState = if (authTokenPreference.hasToken()) {
        /**
         * The stored profile is used only while a token exists, so a leftover profile is never
         * shown once the token is gone.
         */
        CacheEntry.of(repository.storedProfile())
    } else {
        CacheEntry.Empty()
    }

) {

    init {
        // On load try to request profile.
        if (authTokenPreference.hasToken() && isEmpty) {
            // A fetch at start-up happens only when a token exists but nothing was stored.
            loadProfile()
        }
        // Clear profile on logout
        p_2.n(
            authTokenPreference.observeToken(),
            stateObservable,
            LoggedOutFilter
        ).F(TruePredicate)
            .m0 {
                // LoggedOutFilter passes true only when not authenticated and a profile is still
                // cached, so an already empty cache is not cleared again.
                clearCache()
            }
        // Scheduled refreshes call fetchProfile(false), unlike the start-up load, which forces the
        // remote path.
        refreshScheduler.register(
            this,
            CacheRefreshPolicy(Duration2.of(15L)),
            ::refreshProfile
        )
    }

    /**
     * Load the profile
     */
    private fun loadProfile() {
        logger.info("Loading profile")
        val profileSingle = fetchProfile(true)
        val handlers = ResultHandlerBuilder<Profile>()
        handlers.onResult(::onProfileLoaded)
        handlers.onError(::onProfileLoadFailed)
        // A result handler is required; the error handler is optional and decides which
        // subscription form is used.
        val onResult = handlers.resultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val onError = handlers.errorHandler
        if (onError != null) {
            profileSingle.y({ onResult(it) }, { onError(it) })
        } else {
            profileSingle.x { onResult(it) }
        }
    }

    private fun onProfileLoadFailed(ex: Throwable) {
        logger.error(ex, "Failed to load profile")
    }

    private fun onProfileLoaded(profile: Profile) {
        logger.info("Profile loaded: ${profile.id}")
    }

    private fun clearCache() {
        logger.warn("Not authenticated, clearing cache")
        repository.clear()
        // Both the persisted copy and the in-memory entry are emptied, so a later start cannot
        // restore the old profile.
        setState(CacheEntry.Empty())
    }

    private fun refreshProfile(): c_2 {
        return fetchProfile(false)
            .p()
    }

    private fun replaceEmployee(profile: Profile, employee: Employee): Profile {
        fun Employee.replaceMatching(): Employee {
            // Matching is by infoId alone; every entry with that infoId in either list is
            // replaced, and an employee with no match is not added.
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
        val loadProfileObservable = repository.profile
            .run {
                if (forceRemote) {
                    j()
                } else {
                    this
                }
            }
            // Empty result: log out and fail with NoSuchElementException
            .o { observer ->
                logout.get().logout()
                    .m()
                    .d(
                        v_2.j(
                            NoSuchElementException()
                        )
                    ).a(observer)
            }


        // Every fetched profile is saved and published as cache state before it reaches the
        // subscriber.
        return loadProfileObservable.i { profile ->
            saveProfile(profile)
        }
    }

    fun saveProfile(profile: Profile) {
        repository.save(profile)
        setState(CacheEntry.WithValue(profile))
    }

    fun updateEmployee(employee: Employee) {
        // With no cached profile the update is dropped, not queued.
        val currentState = currentState as? CacheEntry.WithValue<Profile> ?: return
        val newProfile = replaceEmployee(currentState.value, employee)

        // Only the entry's stored value changes, and the repository is not written here, so this
        // change exists only in memory.
        setState(currentState.copy(value = newProfile))
    }

    private object LoggedOutFilter : b_2<Boolean, CacheEntry<Profile>, Boolean> {
        override fun apply(isAuthenticated: Boolean, s: CacheEntry<Profile>): Boolean {
            return when {
                // Authenticated means keep; logged out with nothing cached means nothing to clear.
                isAuthenticated -> false
                s !is CacheEntry.WithValue<*> -> false
                else -> true
            }
        }
    }

    private object TruePredicate : k_2<Boolean> {
        override fun a(it: Boolean): Boolean = it
    }
}
