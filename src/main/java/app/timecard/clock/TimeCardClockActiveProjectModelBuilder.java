/*
 * Chainable setter contract for the active project row model: each method returns the builder so
 * calls can be strung together, and the implementing model narrows every return type to itself.
 */
package app.timecard.clock;

import app.cache2.Duration2;

import app.timecard9.ObroNix;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

public interface TimeCardClockActiveProjectModelBuilder {
  public abstract TimeCardClockActiveProjectModelBuilder id(CharSequence charSequence);

  public abstract TimeCardClockActiveProjectModelBuilder setCostAllocations(ObroNix costAllocations);

  public abstract TimeCardClockActiveProjectModelBuilder setBreakDurations(Duration2 breakDurations);

  public abstract TimeCardClockActiveProjectModelBuilder setEnabled(boolean isEnabled);

  public abstract TimeCardClockActiveProjectModelBuilder setTimeZone(TimeZone timeZone);

  public abstract TimeCardClockActiveProjectModelBuilder setOnProjectClick(Function1 onProjectClick);
}
