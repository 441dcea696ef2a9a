package app.auth.storage

import app.access.Employee
import app.access.Profile

/**
 * Tells analytics who the signed-in user and the selected employee are (EmployeeEventTracker).
 */
interface UserTracker {
    fun logProfileEvent(profile: Profile, employee: Employee)
    fun logEmployeeEvent(employee: Employee)
    fun setSuperProperties()
}
