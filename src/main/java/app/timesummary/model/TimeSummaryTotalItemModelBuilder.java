/*
 * Chainable builder contract that sets a row id and a Duration2, each setter returning the
 * builder.
 */
package app.timesummary.model;

import app.cache2.Duration2;

public interface TimeSummaryTotalItemModelBuilder {
    TimeSummaryTotalItemModelBuilder id(CharSequence charSequence);

    TimeSummaryTotalItemModelBuilder withDuration(Duration2 duration);
}
