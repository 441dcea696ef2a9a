/*
 * Copies an EmployeeInfo's id, photo URL and full name into an EmployeeInfoLite.
 */
package app.auth.storage

import app.access.EmployeeInfo
import app.access.EmployeeInfoLite

fun EmployeeInfo.toAuthSession(): EmployeeInfoLite {
    return EmployeeInfoLite(this.id, this.personalDetails.photoUrl, this.personalDetails.fullName)
}
