/*
 * Maps a service intent's action string to one of two foreground commands, start or stop, and
 * falls back to start when the intent is null or its action is not known.
 */
package app.logging

import android.content.Intent

sealed class ForegroundAction(val action: String) {

    object StartForegroundAction : ForegroundAction("START_FOREGROUND")

    object StopForegroundAction : ForegroundAction("STOP_FOREGROUND")

    /**
     * Gives the raw action string, for example "STOP_FOREGROUND" for the stop command.
     */
    override fun toString(): String = action

    companion object {

        /**
         * Extract action from input [intent]
         *
         * @param [intent] service invocation intent
         * @return action
         */
        fun fromIntent(intent: Intent?): ForegroundAction =
            if (intent == null) {
                // A missing intent is treated as a start request.
                StartForegroundAction
            } else {
                when (intent.action) {
                    StopForegroundAction.action -> StopForegroundAction
                    StartForegroundAction.action -> StartForegroundAction
                    else -> {
                        // An unknown action is logged as an error rather than thrown, and start is
                        // returned.
                        GeofenceTracker.logger.e(
                            IllegalArgumentException("Invalid action `${intent.action}`, defaulting to start")
                        )
                        StartForegroundAction
                    }
                }
            }
    }
}
