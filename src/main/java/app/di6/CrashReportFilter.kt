/*
 * Returns true for connection errors and InputValidationErrors; every other throwable yields
 * false.
 */
package app.di6

import app.core.error.isConnectionError
import app.core.reporting.ExceptionFilter
import com.elvotec.crew.features.teams.action.confirm.InputValidationErrors

class CrashReportFilter : ExceptionFilter {
  override fun filter(exception: Throwable): Boolean {
    return exception.isConnectionError || exception is InputValidationErrors
  }
}
