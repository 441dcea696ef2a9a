/*
 * Two project access choices, each holding an int label id fixed by the constructor. getEntries
 * lists them in declaration order, and getLabelId returns the stored id unchanged.
 */
package app.access;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProjectAccessLevel {
    AccessToAllProjects(2131952753),
    Restricted(2131952761);

    private static final EnumEntries<ProjectAccessLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelId;

    private ProjectAccessLevel(int i) {
        this.labelId = i;
    }

    public static EnumEntries<ProjectAccessLevel> getEntries() {
        return $ENTRIES;
    }

    public final int getLabelId() {
        return this.labelId;
    }
}
