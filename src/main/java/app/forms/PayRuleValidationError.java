/*
 * Enumerates pay rule form errors, pairing required checks with range checks for salary, weekly
 * hours and pay rate; the entries are cached once from values() in declaration order.
 */
package app.forms;

import app.auth.model.Marker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayRuleValidationError implements Marker {
    ExemptionRequired,
    OvertimeRuleRequired,
    MealBreaksRequired,
    AnnualSalaryRequired,
    AnnualSalaryRange,
    AverageWorkWeekHoursRequired,
    AverageWorkWeekHoursRange,
    PayRateRequired,
    PayRateRange,
    ContractorTypeRequired;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PayRuleValidationError> getEntries() {
        return $ENTRIES;
    }
}
