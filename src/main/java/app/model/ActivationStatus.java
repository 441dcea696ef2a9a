/*
 * Two activation states. getEntries returns one list, built once from values() at class load, in
 * declaration order.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActivationStatus {
    ACTIVATED,
    DEACTIVATED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ActivationStatus> getEntries() {
        return entries;
    }
}
