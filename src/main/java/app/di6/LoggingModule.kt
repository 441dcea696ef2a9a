/*
 * Builds the logging setup from the application context, with a fresh CrashReportFilter as its
 * exception filter.
 */
package app.di6

import android.app.Application
import com.elvotec.core.logging.LoggingInitializer.LoggingSetup as LoggingConfig
import com.elvotec.core.logging.LoggingInitializer

object LoggingModule {
  fun createLoggingInitializer(app: Application): LoggingConfig =
      LoggingInitializer.LoggingSetup(app.applicationContext, CrashReportFilter())
}
