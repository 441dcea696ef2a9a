package access

/* The employee and worker models under the names the project-time rule group states give them. */

typealias Employee = app.access.Employee

typealias Worker = app.access.EmployeeInfo
