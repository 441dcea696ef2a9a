/*
 * Two participant roles; getEntries returns a list built once at class load from values(), with
 * Assignee first.
 */
package recurrence;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ParticipantRole {
    Assignee,
    Watcher;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ParticipantRole> getEntries() {
        return $ENTRIES;
    }
}
