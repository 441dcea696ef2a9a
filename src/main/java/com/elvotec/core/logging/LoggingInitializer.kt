/*
 * Plants one Timber tree during androidx.startup. create reaches the application's Dagger
 * component through the context, fetches LoggingSetup from its initializers map by class and calls
 * plantTree. LoggingSetup picks the debug tree when the app is debuggable, and a CrashlyticsTree
 * with the injected ExceptionFilter otherwise.
 */
package com.elvotec.core.logging

import android.content.Context
import androidx.startup.Initializer
import com.elvotec.core.startup.ComponentInitializer
import com.elvotec.core.startup.DaggerComponentProvider
import com.elvotec.core.startup.InitializerComponent
import app.core.device.isDebuggable
import app.core.reporting.ExceptionFilter
import timber.log.Timber

class LoggingInitializer : Initializer<Unit> {
  override fun create(context: Context) {
    // Look up the setup bound in the application's Dagger component
    val component = (context.applicationContext as DaggerComponentProvider).component() as InitializerComponent
    // A missing binding throws IllegalArgumentException naming the class, and the exception
    // escapes create.
    val initializer = requireNotNull(component.initializers[LoggingSetup::class.java]) {
      "Initializer ${LoggingSetup::class.java.name} not found"
    }
    (initializer as LoggingSetup).plantTree()
  }
  
  override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
  
  class LoggingSetup(
    private val context: Context,
    private val exceptionFilter: ExceptionFilter,
  ) : ComponentInitializer{
    
    override fun plantTree() {
      if (context.isDebuggable()) {
        Timber.plant(Timber.DebugTree())
      } else {
        Timber.plant(CrashlyticsTree(exceptionFilter))
      }
    }
  }
}
