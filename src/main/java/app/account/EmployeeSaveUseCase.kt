/*
 * Selects an employee by handing only its infoId to the employee cache, so no other Employee field
 * is read.
 */
package app.account

import app.access.Employee
import app.auth.storage.EmployeeCache

/**
 * Persists the employee selection.
 *
 * **Example**
 * ```
 * saveEmployee(Employee)
 * ```
 *
 */
class EmployeeSaveUseCase(
  private val cache: EmployeeCache
) {

  fun saveEmployee(employee: Employee) {
    cache.selectEmployee(employee.infoId)
  }
}
