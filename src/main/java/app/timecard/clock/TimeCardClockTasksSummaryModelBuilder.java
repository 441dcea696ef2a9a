/*
 * Chainable setter contract for the tasks summary model: error details, a primitive completed
 * count, a nullable error count and two callbacks, each setter returning the builder so calls can
 * be chained.
 */
package app.timecard.clock;

import app.cache2.ErrorDetails;

import kotlin.jvm.functions.Function0;

public interface TimeCardClockTasksSummaryModelBuilder {
  public abstract TimeCardClockTasksSummaryModelBuilder id(CharSequence charSequence);

  public abstract TimeCardClockTasksSummaryModelBuilder setTasksCount(ErrorDetails tasksCount);

  public abstract TimeCardClockTasksSummaryModelBuilder setCompletedTaskCount(int completedTaskCount);

  public abstract TimeCardClockTasksSummaryModelBuilder setErrorCount(Integer errorCount);

  public abstract TimeCardClockTasksSummaryModelBuilder setOnTaskClick(Function0 onTaskClick);

  public abstract TimeCardClockTasksSummaryModelBuilder setOnErrorClick(Function0 onErrorClick);
}
