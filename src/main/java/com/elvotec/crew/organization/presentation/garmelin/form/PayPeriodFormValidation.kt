/*
 * Reports missing fields from pending changes only: first month and start day in one check, start
 * date in another. A value held only by the saved mode still counts as missing.
 */
package com.elvotec.crew.organization.presentation.garmelin.form

import app.forms.PayPeriodValidationError

internal fun PayPeriodFormState.requiredErrors(): Set<PayPeriodValidationError> = setOfNotNull(
    PayPeriodValidationError.FirstMonthRequired.takeIf {
        pendingChanges?.firstMonth == null
    },
    PayPeriodValidationError.StartDayRequired.takeIf {
        pendingChanges?.startDay == null
    },
)

internal fun PayPeriodFormState.startDateErrors(): Set<PayPeriodValidationError> = setOfNotNull(
    PayPeriodValidationError.StartDateRequired.takeIf {
        pendingChanges?.startDate == null
    },
)
