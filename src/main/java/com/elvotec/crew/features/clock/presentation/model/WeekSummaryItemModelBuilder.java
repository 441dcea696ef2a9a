/*
 * Fluent content and title setters for a week summary row model, each returning the builder for
 * chaining.
 */
package com.elvotec.crew.features.clock.presentation.model;

import timecard.ui.TimeSummaryItemContent;

public interface WeekSummaryItemModelBuilder {

    WeekSummaryItemModelBuilder content(TimeSummaryItemContent timeSummaryItemContent);

    WeekSummaryItemModelBuilder title(CharSequence charSequence);
}
