/*
 * Four subscription plans, Starter, Pro, Enterprise and Unknown, built once into a list that
 * getEntries returns.
 */
package app.access;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscriptionPlan {
    Starter,
    Pro,
    Enterprise,
    Unknown;

    private static final EnumEntries<SubscriptionPlan> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SubscriptionPlan> getEntries() {
        return $ENTRIES;
    }
}
