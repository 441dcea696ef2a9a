/*
 * Carries a list of employee ids; nothing here rejects an empty list.
 */
package api.request

class EmployeeIdsRequest(
    val employee_ids: List<Int>
) {
}
