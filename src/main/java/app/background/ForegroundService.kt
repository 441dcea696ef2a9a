package app.background

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import app.logging.ForegroundAction
import app.logging.GeofenceTracker.logger
import kotlin.reflect.KClass

abstract class ForegroundService : Service() {

    private val binder = LocalBinder()

    abstract val logTag: String

    /**
     * Returns the bound service after verifying at runtime that it is of the requested class.
     */
    inner class LocalBinder : Binder() {
        fun getService(serviceKClass: KClass<*>): ForegroundService {
            // Throws IllegalArgumentException when the caller asks for a class other than this
            // running service's.
            require(this@ForegroundService::class.java == serviceKClass.java)
            return this@ForegroundService
        }
    }

    /**
     * Handles the start or stop action carried by the intent. A start action promotes
     * the service to the foreground with [startForegroundNotification].
     *
     * @return [Service.START_STICKY] when started, [Service.START_NOT_STICKY] when stopped.
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val foregroundAction = ForegroundAction.fromIntent(intent)
        logger.d("$logTag.onStartCommand: $foregroundAction")
        return when (foregroundAction) {
            ForegroundAction.StopForegroundAction -> {
                stopForegroundService()
                START_NOT_STICKY
            }
            ForegroundAction.StartForegroundAction -> {
                try {
                    // A failed promotion is only logged. START_STICKY is still returned, so the
                    // system may recreate the service after killing it.
                    startForegroundNotification()
                } catch (e: Throwable) {
                    logger.e(e, "$logTag could not be promoted to foreground")
                }
                START_STICKY
            }
        }
    }

    final override fun onBind(intent: Intent): IBinder {
        logger.d("$logTag.onBind")
        // Every client gets the same binder instance.
        return binder
    }

    final override fun onUnbind(intent: Intent): Boolean {
        logger.d("$logTag.onUnbind")
        return super.onUnbind(intent)
    }

    fun stopForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
        // stopSelf ends the started state. A client still bound keeps the service alive until it
        // unbinds.
        stopSelf()
    }
}
