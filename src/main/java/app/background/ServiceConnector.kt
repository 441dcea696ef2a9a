/*
 * Keeps a client in step with one ForegroundService by both binding to it and sending it a
 * start-action intent. start and stop first set shouldRun, and they act at once when a binding
 * already exists. Otherwise the ServiceConnection callback decides later, from shouldRun at that
 * moment, whether to pass the service to onStartServiceUpdates or to unbind and stop it.
 */
package app.background

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.logging.ForegroundAction
import app.logging.GeofenceTracker.logger
import kotlin.reflect.KClass

/**
 * Binds to and starts or stops a foreground service, wrapping bindService and
 * startServiceCompat.
 *
 * - [service] null until the service is connected, and again after it is stopped or disconnected
 * - [shouldRun] false before [start] is called and after [stop] is called
 */
class ServiceConnector(
    private val context: Context,
    private val serviceName: String,
    private val serviceKClass: KClass<out ForegroundService>,
    private val onStartServiceUpdates: (ForegroundService) -> Unit
) {

    private var service: ForegroundService? = null
    private var shouldRun = false

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val localBinder = service as? ForegroundService.LocalBinder
            if (localBinder == null) {
                logger.w("Unrecognised binder ${service::class.simpleName}")
                return
            }
            // getService throws IllegalArgumentException if the bound service's class is not
            // exactly serviceKClass.
            val foregroundService = localBinder.getService(serviceKClass)
            if (shouldRun) {
                logger.d("$serviceName connected")
                this@ServiceConnector.service = foregroundService
                onStartServiceUpdates(foregroundService)
            } else {
                // stop was called while the bind was pending, so the newly connected service is
                // unbound and stopped instead of used.
                logger.d("$serviceName stopping on connected")
                unbindAndStop(foregroundService)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            logger.d("$serviceName disconnected")
            service = null
        }
    }

    private fun unbindAndStop(foregroundService: ForegroundService) {
        // Cleared first so that resendUpdates and start no longer see a service that is being
        // stopped.
        service = null
        context.unbindService(connection)
        foregroundService.stopForegroundService()
    }

    fun resendUpdates() {
        if (shouldRun) {
            service?.let(onStartServiceUpdates)
        }
    }

    fun start(resendUpdatesOnCallback: Boolean) {
        val foregroundService = service
        shouldRun = true
        // Already bound: no new bind or start intent is sent, and updates are re-sent only when
        // the caller asks.
        if (foregroundService != null) {
            if (resendUpdatesOnCallback) {
                logger.d("$serviceName is bound, restarting updates")
                onStartServiceUpdates(foregroundService)
            }
            return
        }
        val startIntent = Intent(context, serviceKClass.java)
        startIntent.action = ForegroundAction.StartForegroundAction.action
        logger.d("Starting $serviceName")
        // BIND_AUTO_CREATE creates the service if needed. The start intent carries
        // StartForegroundAction, which onStartCommand uses to promote the service to the
        // foreground.
        context.bindService(startIntent, connection, Context.BIND_AUTO_CREATE)
        try {
            context.startServiceCompat(startIntent)
        } catch (e: Throwable) {
            logger.e(e)
        }
    }

    fun stop() {
        val foregroundService = service
        shouldRun = false
        if (foregroundService != null) {
            logger.d("$serviceName is bound, stopping directly")
            unbindAndStop(foregroundService)
            return
        }
        // Not bound yet: the stop action is delivered to onStartCommand, and a bind still pending
        // is handled by the shouldRun check on connect.
        val stopIntent = Intent(context, serviceKClass.java)
        stopIntent.action = ForegroundAction.StopForegroundAction.action
        logger.d("$serviceName is unbound, sending stop command")
        try {
            context.startServiceCompat(stopIntent)
        } catch (e: Throwable) {
            logger.e(e)
        }
    }
}
