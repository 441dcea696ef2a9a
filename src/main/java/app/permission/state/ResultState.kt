/*
 * Holds a request outcome: empty, a success carrying a value and activity, or a failure carrying
 * its error.
 */
package app.permission.state

import android.app.Activity

internal sealed class ResultState {

    object Empty : ResultState()

    class Success(
        val value: Any,
        private val activity: Activity,
    ) : ResultState()

    class Failure(private val error: Throwable) : ResultState()
}
