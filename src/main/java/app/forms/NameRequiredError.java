package app.forms;

import app.auth.model.Marker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NameRequiredError implements Marker {
    /**
     * Single constant; it is the only Marker value this enum supplies.
     */
    NameRequired;

    private static final EnumEntries<NameRequiredError> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NameRequiredError> getEntries() {
        return $ENTRIES;
    }
}
