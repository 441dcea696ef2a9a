/*
 * Plan tiers used for analytics. PlanTrackingKt reports Unknown as "none", and getEntries exposes
 * the constants in declaration order.
 */
package app.analytics.plan;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlanType {
    Starter,
    Pro,
    Enterprise,
    Unknown;

    private static final EnumEntries<PlanType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlanType> getEntries() {
        return $ENTRIES;
    }
}
