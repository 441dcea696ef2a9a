/*
 * Derives the selected Employee from the profile cache and keeps the chosen employee id in an
 * integer preference that defaults to 0. Each profile state is mapped through that preference,
 * which falls back to the profile's main employee and writes the corrected id back when the stored
 * one is absent. An Empty profile resets the id to 0. selectEmployee changes the id directly and
 * pushes a new entry that reuses the profile's refresh flag and timestamp.
 */
package app.auth.storage

import app.access.Employee
import app.access.Profile
import app.cache.ExpiringCache
import app.cache.Preference
import app.cache.PreferenceStore
import app.cache2.CacheEntry

/**
 * Holds the currently-selected authed employee, and allows to switch between employees.
 */
class EmployeeCache private constructor(
    private val profileCache: ProfileCache,
    private val userTracker: UserTracker,
    private val preference: EmployeeIdPreference
) : ExpiringCache<Employee>(
    "EmployeeCache",
    initialState = preference.withEmployee(profileCache.currentState)
) {
    constructor(profileCache: ProfileCache, userTracker: UserTracker, store: PreferenceStore) : this(profileCache, userTracker, EmployeeIdPreference(store))

    init {
        profileCache.stateObservable.subscribe {
            val newState = preference.withEmployee(it)
            // The profile event is logged only when both the profile and the derived employee have
            // values; an Empty profile state is still pushed below.
            if (it is CacheEntry.WithValue && newState is CacheEntry.WithValue) {
                userTracker.logProfileEvent(it.value, newState.value)
            }
            setState(newState)
        }
    }

    fun getEmployeeId(): Int = preference.value

    /**
     * Reads the cached employee without fetching; gives 0 when no employee is cached or it has no
     * organization.
     */
    fun getOrgId(): Int = peekValue()?.organization?.id ?: 0

    /**
     * Must be called with an Employee ID that exists under the current profile value.
     * Or will throw an exception.
     */
    fun selectEmployee(id: Int) {
        // Reselecting the current id does nothing: no state push and no tracking event.
        if (id == getEmployeeId()) return
        val profileCacheValue = profileCache.currentState as? CacheEntry.WithValue<Profile>
            ?: throw IllegalStateException("No profile is available")
        val employee = profileCacheValue.value.getEmployeeById(id)
            ?: throw IllegalArgumentException("Employee $id not found in profile ${profileCacheValue.value.id}")

        preference.setEmployee(employee)
        // The employee entry takes the profile entry's forceRefresh and timestamp, so its age
        // matches the profile it came from.
        setState(CacheEntry.WithValue(employee, profileCacheValue.forceRefresh, profileCacheValue.timestamp))
        userTracker.logEmployeeEvent(employee)
    }

    private class EmployeeIdPreference(
        store: PreferenceStore
    ) : Preference<Int>(store, "employeeId", 0) {
        private fun reset() {
            value = 0
        }

        fun withEmployee(profile: CacheEntry<Profile>): CacheEntry<Employee> {
            return when (profile) {
                is CacheEntry.Empty -> {
                    reset()
                    CacheEntry.Empty(profile.timestamp)
                }
                is CacheEntry.WithValue -> {
                    // Example: the stored id is 7 but the profile has no employee 7 and its main
                    // employee has infoId 3, so the entry holds employee 3 and id 3 is written
                    // back.
                    val employee = profile.value.getEmployeeById(value)
                        ?: profile.value.mainEmployee
                    // If the employee is missing, correct the store
                    if (employee.infoId != value) {
                        setEmployee(employee)
                    }
                    CacheEntry.WithValue(employee, profile.forceRefresh, profile.timestamp)
                }
            }
        }

        fun setEmployee(employee: Employee) {
            this.value = employee.infoId
        }
    }
}
