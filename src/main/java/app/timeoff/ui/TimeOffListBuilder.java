package app.timeoff.ui;

import app.cache2.Duration2;

/**
 * The request summary row's setters (implemented by SummaryItemModel).
 */
public interface TimeOffListBuilder {
    TimeOffListBuilder setKey(CharSequence key);

    TimeOffListBuilder id(long id);

    TimeOffListBuilder totalDuration(Duration2 totalDuration);

    TimeOffListBuilder numberOfDays(int numberOfDays);
}
