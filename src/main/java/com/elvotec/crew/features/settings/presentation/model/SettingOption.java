/*
 * Lists the settings options as enum constants, each holding the int title resource id passed to
 * its constructor and returned by getTitleResId.
 */
package com.elvotec.crew.features.settings.presentation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingOption {
    Support(2131953543),
    Account(2131953525),
    TimeClock(2131953546),
    Team(2131953545);

    /**
     * Built once from values(), and getEntries returns this shared list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int titleResId;

    SettingOption(int titleResId) {
        this.titleResId = titleResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    public static EnumEntries<SettingOption> getEntries() {
        return $ENTRIES;
    }
}
