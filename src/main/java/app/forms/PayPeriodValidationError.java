/*
 * Lists the four required-value errors a pay period form can report (period, start date, start day
 * and first month), cached as Kotlin entries.
 */
package app.forms;

import app.auth.model.Marker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayPeriodValidationError implements Marker {
    PeriodRequired,
    StartDateRequired,
    StartDayRequired,
    FirstMonthRequired;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PayPeriodValidationError> getEntries() {
        return $ENTRIES;
    }
}
