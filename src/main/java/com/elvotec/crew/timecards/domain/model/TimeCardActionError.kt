/*
 * Sealed set of failures a time card action can raise. Because they are RuntimeExceptions, they
 * can be thrown and then matched exhaustively by subtype, with each case carrying the text or
 * dialog state it needs.
 */
package com.elvotec.crew.timecards.domain.model

import app.dialog.DialogState

sealed class TimeCardActionError : RuntimeException() {
    object UpdateReasonRequired : TimeCardActionError()
    class MissingBreaks(val details: String) : TimeCardActionError()
    data class InvalidTimeRange(val bodyMessage: String) : TimeCardActionError()
    data class ExceedDailyTimeLimit(val title: String, val bodyMessage: String) :
        TimeCardActionError()

    data class InvalidTimeLimit(
        val title: String,
        val bodyMessage: String,
        val supportLink: String,
    ) : TimeCardActionError()

    class MandatoryBreakRequired(val result: DialogState.Required) : TimeCardActionError()
}
