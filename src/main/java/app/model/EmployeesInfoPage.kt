/*
 * Holds one loaded page of an organisation's EmployeeInfo rows with an EmployeeQuery, and exposes
 * pagination as the StateHolder source.
 */
package app.model

import app.cache2.LoadProgress
import app.cache2.StateHolder
import app.access.EmployeeInfo

data class EmployeesInfoPage(
    val data: List<EmployeeInfo>,
    val orgId: Int,
    val action: EmployeeQuery,
    val pagination: LoadProgress,
) : StateHolder() {

    override val source: LoadProgress
        get() = pagination
}
