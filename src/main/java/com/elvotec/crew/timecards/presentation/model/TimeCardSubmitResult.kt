package com.elvotec.crew.timecards.presentation.model

import app.timecard9.TimeCard

/**
 * What the time card screen hands back when it closes while clocking out: the submitted card, or
 * nothing submitted.
 */
sealed class TimeCardSubmitResult {
    data class Submitted(val timeCard: TimeCard) : TimeCardSubmitResult()

    object Cancelled : TimeCardSubmitResult()
}
