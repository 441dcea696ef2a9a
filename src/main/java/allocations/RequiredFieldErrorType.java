/*
 * Enum of two required-field error kinds, each holding a pair of int values. The first constructor
 * argument is kept as titleRes and the second as messageRes, both read through getters. getEntries
 * returns an EnumEntries list built once from values().
 */
package allocations;

import app.auth.model.Marker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RequiredFieldErrorType implements Marker {
    ProjectRequired(2131951689, 2131951688),
    CostCodeRequired(2131951687, 2131951686);

    /**
     * Built once when the class loads; getEntries hands out this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int titleRes;
    private final int messageRes;

    RequiredFieldErrorType(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    public static EnumEntries<RequiredFieldErrorType> getEntries() {
        return $ENTRIES;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getMessageRes() {
        return messageRes;
    }
}
