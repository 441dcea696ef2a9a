/*
 * Fluent setters for the week summary header model; each returns the builder so calls can chain.
 */
package com.elvotec.crew.features.clock.presentation.model;

import weeksummary.WeekSummary;

public interface WeekSummaryHeaderModelBuilder {

    WeekSummaryHeaderModelBuilder title(CharSequence charSequence);
    WeekSummaryHeaderModelBuilder weekSummary(WeekSummary weekSummary);
}
