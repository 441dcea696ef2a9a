/*
 * Declares the chaining setters a caller uses to configure TimeCardClockProjectTimeSummaryModel;
 * each returns the builder so the calls can be strung together in one expression.
 */
package app.timecard.clock;

import kotlin.jvm.functions.Function0;

public interface TimeCardClockProjectTimeSummaryModelBuilder {
    TimeCardClockProjectTimeSummaryModelBuilder setOnErrorDismiss(Function0 onErrorDismiss);

    TimeCardClockProjectTimeSummaryModelBuilder setOnNoteClick(Function0 onNoteClick);

    TimeCardClockProjectTimeSummaryModelBuilder setId(CharSequence id);

    TimeCardClockProjectTimeSummaryModelBuilder setShowAutomatic(boolean showAutomatic);

    TimeCardClockProjectTimeSummaryModelBuilder setEnabled(boolean enabled);

    /**
     * The implementation stores this value through setCount, and getCount reads it back.
     */
    TimeCardClockProjectTimeSummaryModelBuilder setProjectCount(int projectCount);
}
