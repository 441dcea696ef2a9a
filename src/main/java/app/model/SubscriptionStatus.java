/*
 * Three subscription states. getEntries returns the same list, built once from values(), on every
 * call.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscriptionStatus {
    ACTIVE,
    DEACTIVATED,
    EXPIRED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SubscriptionStatus> getEntries() {
        return entries;
    }
}
