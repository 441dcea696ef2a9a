/*
 * Lists the legal links as enum constants, each holding the int label id passed to its constructor
 * and returned by getLabelId.
 */
package com.elvotec.crew.features.settings.presentation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LegalLink {
    Terms(2131953656),
    Privacy(2131953114),
    License(2131952636);

    /**
     * Built once from values(), so getEntries keeps declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelId;

    LegalLink(int labelId) {
        this.labelId = labelId;
    }

    public final int getLabelId() {
        return this.labelId;
    }

    public static EnumEntries<LegalLink> getEntries() {
        return $ENTRIES;
    }
}
