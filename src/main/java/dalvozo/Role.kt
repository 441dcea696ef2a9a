/*
 * Tells whether an employee role is Manager, ElvotecAdmin or Admin; Worker gives false.
 */
package dalvozo

import app.access.Employee

private val adminRoles = listOf(Employee.EmployeeRole.Manager, Employee.EmployeeRole.ElvotecAdmin, Employee.EmployeeRole.Admin)

fun Employee.EmployeeRole.isManagerOrAbove(): Boolean {
    return this in adminRoles
}
