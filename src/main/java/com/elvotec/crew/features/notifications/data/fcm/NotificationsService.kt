/*
 * Routes Firebase push traffic inside the app. Incoming messages and refreshed tokens arrive
 * through the service callbacks. Intercom pushes go to the Intercom client, and every other
 * message, plus every token, is re-sent as an in-process local broadcast. Listeners attach through
 * the companion's subscribe functions, which wrap a callback in a receiver filtered on one action
 * string. Each subscribe call adds one more receiver, and a receiver only sees broadcasts sent
 * after it registers.
 */
package com.elvotec.crew.features.notifications.data.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient

/**
 * An extension of [FirebaseMessagingService] which:
 *   1) Hands Intercom pushes over to the Intercom SDK (see [onMessageReceived])
 *   2) Broadcasts all other incoming messages and new tokens locally, so that
 *      they can be observed through [subscribeToMessages] and [subscribeToTokens]
 */
class NotificationsService : FirebaseMessagingService() {
    companion object {
        private const val MESSAGE_EXTRA = "message"
        private const val TOKEN_EXTRA = "token"

        private const val MESSAGE_ACTION = "com.elvotec.crew.notifications.NEW_MESSAGE_ACTION"
        private const val TOKEN_ACTION = "com.elvotec.crew.notifications.NEW_TOKEN_ACTION"

        /**
         * Returns null when the intent has no extras or no parcelable under the message key; the
         * receiver then drops the broadcast.
         */
        @Suppress("DEPRECATION")
        private fun unwrapMessage(intent: Intent): RemoteMessage? =
            intent.extras?.run {
                // the typed getParcelable overload is only available from API 33
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(MESSAGE_EXTRA, RemoteMessage::class.java)
                } else {
                    getParcelable(MESSAGE_EXTRA)
                }
            }

        private fun unwrapToken(intent: Intent): String? =
            intent.extras?.getString(TOKEN_EXTRA)

        private fun buildMessageIntent(message: RemoteMessage): Intent =
            Intent(MESSAGE_ACTION).apply { putExtra(MESSAGE_EXTRA, message) }

        private fun buildTokenIntent(token: String): Intent =
            Intent(TOKEN_ACTION).apply { putExtra(TOKEN_EXTRA, token) }

        /**
         * The bound T : Any lets unwrap use null to mean nothing to deliver, so the handler always
         * gets a non-null value.
         */
        private fun <T : Any> registerReceiver(
            context: Context,
            action: String,
            unwrap: (Intent) -> T?,
            handler: (T) -> Unit,
        ) =
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(Receiver(unwrap, handler), IntentFilter(action))

        fun subscribeToMessages(
            context: Context,
            onMessageReceived: (RemoteMessage) -> Unit,
        ) =
            registerReceiver(
                context = context,
                action = MESSAGE_ACTION,
                unwrap = ::unwrapMessage,
                handler = onMessageReceived,
            )

        fun subscribeToTokens(
            context: Context,
            onTokenReceived: (String) -> Unit,
        ) =
            registerReceiver(
                context = context,
                action = TOKEN_ACTION,
                unwrap = ::unwrapToken,
                handler = onTokenReceived,
            )

        private class Receiver<T : Any>(
            private val unwrap: (Intent) -> T?,
            private val handler: (T) -> Unit,
        ) : BroadcastReceiver() {
            // The handler runs only when unwrap yields a value. The trailing ?: Unit supplies the
            // Unit result for the null case.
            override fun onReceive(
                context: Context,
                intent: Intent,
            ): Unit = unwrap(intent)?.let(handler) ?: Unit
        }
    }

    private val intercomClient = IntercomPushClient()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Both Boolean outcomes are listed, so the when is exhaustive without an else.
        when (intercomClient.isIntercomPush(remoteMessage.data)) {
            // the message is sent by intercom, handle it with the intercom client
            true -> intercomClient.handlePush(application, remoteMessage.data)

            // otherwise, broadcast the incoming notification
            false -> {
                // LocalBroadcastManager delivers this asynchronously on the main thread, not
                // inside this call.
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(buildMessageIntent(remoteMessage))
            }
        }
    }

    override fun onNewToken(token: String) {
        // Intercom gets the token before local subscribers, since the broadcast is only queued
        // afterwards.
        super.onNewToken(token)
        // forward the token to Intercom and broadcast it
        intercomClient.sendTokenToIntercom(application, token)
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(buildTokenIntent(token))
    }
}
