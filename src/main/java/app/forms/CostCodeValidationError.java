/*
 * Lists the validation errors a cost code field can report, currently a single constant, and
 * exposes them as a cached Kotlin entries list.
 */
package app.forms;

import app.auth.model.Marker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CostCodeValidationError implements Marker {
    CostCodeRequired;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CostCodeValidationError> getEntries() {
        return $ENTRIES;
    }
}
