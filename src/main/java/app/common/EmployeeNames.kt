package app.common

import app.access.EmployeeInfo

/** People's names as one line, comma separated. */
object EmployeeNames {
    fun describe(employees: Collection<EmployeeInfo>): String = employees.joinToString { it.personalDetails.fullName }
}
