// Stand-in for the Intercom SDK's push client (io.intercom.android:intercom-sdk), which no public registry serves.
// There is no Intercom messenger here: a push is Intercom's when its payload carries Intercom's keys, and such
// pushes and the device token are kept here, shown nowhere.
package io.intercom.android.sdk.push

import android.app.Application

class IntercomPushClient {

    fun isIntercomPush(data: Map<String, String>): Boolean = data.keys.any { it.startsWith("intercom") }

    fun handlePush(application: Application, data: Map<String, String>) {
        pushes += data
    }

    fun sendTokenToIntercom(application: Application, token: String) {
        IntercomPushClient.token = token
    }

    companion object {
        @Volatile
        var token: String? = null
            private set
        val pushes: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(ArrayList())
    }
}
