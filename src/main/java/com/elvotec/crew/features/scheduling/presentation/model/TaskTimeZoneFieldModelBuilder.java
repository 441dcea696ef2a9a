/*
 * Chainable setters for the time-zone row: an id, a two-argument change callback and the selected
 * TimeZone.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

/**
 * Builder interface implemented by {@link TaskTimeZoneFieldModel}.
 */
public interface TaskTimeZoneFieldModelBuilder {

    TaskTimeZoneFieldModelBuilder id(CharSequence key);

    TaskTimeZoneFieldModelBuilder setOnTimeZoneChanged(Function2 onTimeZoneChanged);

    /**
     * Set Time Zone
     */
    TaskTimeZoneFieldModelBuilder setTimeZone(TimeZone timeZone);
}
