/*
 * Allow and Restrict toggle values, each holding an int label id given to the constructor.
 * getEntries returns both in declaration order, and getLabelId returns the stored id.
 */
package app.access;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProjectAccessToggle {
    Allow(2131953986),
    Restrict(2131952941);

    private static final EnumEntries<ProjectAccessToggle> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelId;

    private ProjectAccessToggle(int i) {
        this.labelId = i;
    }

    public static EnumEntries<ProjectAccessToggle> getEntries() {
        return $ENTRIES;
    }

    public final int getLabelId() {
        return this.labelId;
    }
}
