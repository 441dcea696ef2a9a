/*
 * Tabs of the task screen in fixed order, from Details to Activity, so their ordinals run 0 to 3.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskTab {
    Details,
    Checklist,
    Notes,
    Activity;

    /**
     * Built once from values(), which returns a fresh array copy on every call, so getEntries
     * hands back this same list each time.
     */
    private static final EnumEntries<TaskTab> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TaskTab> getEntries() {
        return entries;
    }
}
