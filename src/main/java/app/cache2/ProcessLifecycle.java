/*
 * Two process states; ENTRIES caches the Kotlin entries list, built once from values() when the
 * enum loads.
 */
package app.cache2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProcessLifecycle {
    Backgrounded,
    Foregrounded;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProcessLifecycle> getEntries() {
        return ENTRIES;
    }
}
