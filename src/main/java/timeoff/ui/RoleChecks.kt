/*
 * Decides whether an EmployeeRole is excluded: roles other than Worker and Manager always are, and
 * a passed flag decides the rest.
 */
package timeoff.ui

import app.access.Employee.EmployeeRole

inline fun EmployeeRole.isExcluded(whenManager: Boolean): Boolean {
    return when (this) {
        EmployeeRole.Worker -> {
            false
        }

        EmployeeRole.Manager -> {
            whenManager
        }

        else -> {
            true
        }
    }
}

/**
 * Unlike isExcluded, Worker also follows the flag here, so Worker and Manager always get the same
 * result.
 */
inline fun EmployeeRole.isExcludedManagers(whenWorkerOrManager: Boolean): Boolean {
    return when (this) {
        EmployeeRole.Worker, EmployeeRole.Manager -> {
            whenWorkerOrManager
        }

        else -> {
            true
        }
    }
}
