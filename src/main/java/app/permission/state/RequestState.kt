/*
 * Tracks a permission request as idle, denied, or granted with its activity.
 */
package app.permission.state

import android.app.Activity

internal sealed class RequestState {

    object Idle : RequestState()

    class Granted(
        val activity: Activity,
    ) : RequestState()

    object Denied : RequestState()
}
