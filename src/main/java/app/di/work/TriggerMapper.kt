/*
 * Converts a stored trigger source into a TimeCardTriggerSource; only the "time_card" entity type
 * converts, any other yields null.
 */
package app.di.work

import app.clock.model.ClockDirection
import app.clock.model.TimeCardTriggerSource
import jalbefen.local.LocalWorkFormSubmission

fun LocalWorkFormSubmission.LocalTriggerSource.convert(): TimeCardTriggerSource? =
    when (entityType) {
        "time_card" -> TimeCardTriggerSource(
            parseTriggerType(triggerType),
            this.id,
            requireNotNull(this.localId) { "source is time card but no local id provided" }
        )

        else -> null
    }

private fun parseTriggerType(triggerType: String): ClockDirection = when (triggerType) {
    "clock-in" -> ClockDirection.ClockIn
    "clock-out" -> ClockDirection.ClockOut
    else -> error("trigger type of $triggerType is not supported")
}
