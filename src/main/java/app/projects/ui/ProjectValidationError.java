/*
 * Validation outcomes for a project form where a name, customer or geofence is missing. They are
 * exposed as Marker values, with getEntries in declaration order.
 */
package app.projects.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.auth.model.Marker;

public enum ProjectValidationError implements Marker {
    NameRequired,
    CustomerRequired,
    GeofenceRequired;

    private static final EnumEntries<ProjectValidationError> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProjectValidationError> getEntries() {
        return $ENTRIES;
    }
}
