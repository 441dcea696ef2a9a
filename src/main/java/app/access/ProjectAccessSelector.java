/*
 * Two project access options, each storing two int ids, labelId and selectorId. The constructor
 * sets both once and two getters read them back. getEntries returns the options in declaration
 * order, with AllAccess first.
 */
package app.access;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProjectAccessSelector {
    AllAccess(2131952753, 2131952763),
    Restricted(2131952761, 2131952764);

    private static final EnumEntries<ProjectAccessSelector> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelId;
    private final int selectorId;

    private ProjectAccessSelector(int i, int i2) {
        this.labelId = i;
        this.selectorId = i2;
    }

    public static EnumEntries<ProjectAccessSelector> getEntries() {
        return $ENTRIES;
    }

    public final int getLabelId() {
        return this.labelId;
    }

    public final int getSelectorId() {
        return this.selectorId;
    }
}
