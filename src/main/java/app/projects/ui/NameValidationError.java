/*
 * Single validation outcome for a missing name, exposed as a Marker; getEntries returns that one
 * constant.
 */
package app.projects.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.auth.model.Marker;

public enum NameValidationError implements Marker {
    NameRequired;

    private static final EnumEntries<NameValidationError> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NameValidationError> getEntries() {
        return $ENTRIES;
    }
}
