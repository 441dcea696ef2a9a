/*
 * Three project access states, AllAccess, Restricted and NotAllowed, which getEntries returns as
 * one list in declaration order.
 */
package app.access;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProjectAccessState {
    AllAccess,
    Restricted,
    NotAllowed;

    private static final EnumEntries<ProjectAccessState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProjectAccessState> getEntries() {
        return $ENTRIES;
    }
}
