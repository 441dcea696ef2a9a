/*
 * Resolves the application object from any Context and returns its dependency container, failing
 * when that application isn't a BaseApp.
 */
package app.di4

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import com.elvotec.core.BaseApp

fun Context.getAppCacheProvider(): AppDependencies {
    val application: Context = when (this) {
        is Activity -> application
        is Service -> application
        is Application -> this
        else -> applicationContext
    }

    // Throws IllegalArgumentException when the resolved context isn't a BaseApp.
    require(application is BaseApp) {
        "Application doesn't implement BaseApp"
    }

    return application.dependencies()
}

@get:JvmName("appCacheProvider")
val Context.appCacheProvider: AppDependencies get() = getAppCacheProvider()
