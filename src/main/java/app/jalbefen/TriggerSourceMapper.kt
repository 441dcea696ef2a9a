package app.jalbefen

import app.clock.model.ClockDirection
import app.clock.model.ClockEntry
import app.clock.model.TimeCardTriggerSource
import jalbefen.local.LocalWorkFormSubmission

/**
 * The stored form of a submission's trigger; TriggerMapper.convert reads it back.
 */
fun ClockEntry.toSignature() = LocalWorkFormSubmission.LocalTriggerSource(
    triggerType = when (direction) {
        ClockDirection.ClockIn -> "clock-in"
        ClockDirection.ClockOut -> "clock-out"
    },
    entityType = when (this) {
        is TimeCardTriggerSource -> "time_card"
    },
    id = durationMinutes,
    localId = note,
)
