/*
 * Lists the validation errors for a customer name field, currently only a missing name, with the
 * constants cached as a Kotlin entries list.
 */
package app.forms;

import app.auth.model.Marker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CustomerNameValidationError implements Marker {
    NameRequired;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CustomerNameValidationError> getEntries() {
        return $ENTRIES;
    }
}
