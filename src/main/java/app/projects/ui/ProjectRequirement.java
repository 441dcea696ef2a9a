/*
 * Single-constant enum implementing Marker; getEntries returns a Kotlin EnumEntries view built
 * once from values().
 */
package app.projects.ui;

import app.auth.model.Marker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProjectRequirement implements Marker {
    ProjectRequired;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProjectRequirement> getEntries() {
        return $ENTRIES;
    }
}
