/*
 * Four location activity kinds; getEntries returns their Kotlin entries list, created once from
 * values() in declaration order.
 */
package activity.mapper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationActivityType {
    Break,
    SiteVisit,
    Driving,
    NoSignal;

    public static EnumEntries<LocationActivityType> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
