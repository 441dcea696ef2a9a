/*
 * Starts the meerkat delegate once the device has finished booting. On the boot-completed action,
 * the receiver injects its own fields from the application's component and then calls startOnBoot.
 * Any other action is only logged.
 */
package com.elvotec.crew.features.meerkat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di4.appCacheProvider
import app.di7.MeerkatDelegate
import boot.MeerkatBootReceiverInjector
import javax.inject.Inject
import timber.log.Timber as Logger

/**
 * Receives a notification once the phone boots.
 */
class MeerkatBootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var meerkatDelegate: MeerkatDelegate

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                Logger.tag("MeerkatBoot").i("Device booted")
                // requireNotNull throws IllegalArgumentException with this message when the
                // component does not implement the injector.
                val component = requireNotNull(context.appCacheProvider as? MeerkatBootReceiverInjector) {
                    "CoreComponent doesn't extend ${MeerkatBootReceiverInjector::class.simpleName}"
                }
                // Must come before the next line, because reading the lateinit field before
                // injection throws.
                component.injectMembers(this)
                meerkatDelegate.startOnBoot()
            }
            else -> Logger.tag("MeerkatBoot").w("Unrecognised action ${intent.action}")
        }
    }
}
