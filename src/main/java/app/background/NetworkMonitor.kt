/*
 * Turns connectivity changes into tracking events while it is alive. It listens for networks with
 * internet capability and posts ReadingResult.Idle on the EventBus when one becomes available and
 * ReadingResult.Stopped when one is lost. The constructor registers the callback and dispose
 * undoes it, exposed through the RxJava Disposable contract.
 */
package app.background

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.getSystemService
import io.reactivex.rxjava3.disposables.Disposable
import app.logging.GeofenceTracker.EventBus
import app.logging.GeofenceTracker.logger
import tracking.ReadingResult

class NetworkMonitor(private val context: Context) : Disposable {

    class NetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            EventBus.post(ReadingResult.Idle)
        }

        override fun onLost(network: Network) {
            EventBus.post(ReadingResult.Stopped)
        }
    }

    private val callback = NetworkCallback()
    private var disposed = false

    init {
        try {
            logger.i("Listening to network connection")
            // If the ConnectivityManager system service is unavailable, nothing is registered and
            // no error is logged.
            connectivityManager()?.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ).build(), callback
            )
        } catch (e: Throwable) {
            logger.e(e, "Failed to register network callback")
        }
    }

    private fun connectivityManager(): ConnectivityManager? {
        return context.getSystemService<ConnectivityManager>()
    }

    override fun dispose() {
        if (disposed) return
        try {
            logger.i("Stopped listening to network connection")
            connectivityManager()?.unregisterNetworkCallback(callback)
        } catch (e: Throwable) {
            logger.e(e, "Failed to unregister network callback")
        } finally {
            // Set in finally so that a failed unregister still marks the monitor disposed, and
            // later dispose calls return early.
            disposed = true
        }
    }

    override fun isDisposed(): Boolean = disposed
}
