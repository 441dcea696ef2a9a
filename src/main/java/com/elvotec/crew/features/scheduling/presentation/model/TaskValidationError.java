/*
 * Validation failures a task form can report, a missing title and a missing start date, usable as
 * Marker values and listed in a cached Kotlin entries list.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.auth.model.Marker;

public enum TaskValidationError implements Marker {
    TitleRequired,
    StartDateRequired;

    private static final EnumEntries<TaskValidationError> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TaskValidationError> getEntries() {
        return entries;
    }
}
