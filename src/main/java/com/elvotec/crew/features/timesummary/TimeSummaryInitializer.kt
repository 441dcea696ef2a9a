/*
 * Runs at app startup through androidx.startup. It finds the TimeSummaryFragmentTrigger in the
 * application component's initializers map and calls register on it. The application must supply
 * an InitializerComponent. A missing entry throws IllegalArgumentException. No other initializer
 * has to run first.
 */
package com.elvotec.crew.features.timesummary

import android.content.Context
import androidx.startup.Initializer
import com.elvotec.core.startup.DaggerComponentProvider
import com.elvotec.core.startup.InitializerComponent
import core.di.TimeSummaryFragmentTrigger

class TimeSummaryInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val appCacheProvider = context.applicationContext as DaggerComponentProvider
        val attribute =
            (appCacheProvider.component() as InitializerComponent).initializers[TimeSummaryFragmentTrigger::class.java]
                ?: throw IllegalArgumentException("Initializer ${TimeSummaryFragmentTrigger::class.java.name} not found")
        (attribute as TimeSummaryFragmentTrigger).register()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
