/*
 * Chainable setter contract for the status header model, covering the time card, time zone, two
 * flags and three actions. Each method returns the builder so configuration reads as one
 * expression, and the implementing model returns itself from each.
 */
package app.timecard.clock;

import app.timecard9.TimeCard;

import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

public interface TimeCardClockStatusHeaderModelBuilder {
  public abstract TimeCardClockStatusHeaderModelBuilder id(CharSequence charSequence);

  public abstract TimeCardClockStatusHeaderModelBuilder setTimeZone(TimeZone timeZone);

  public abstract TimeCardClockStatusHeaderModelBuilder setTimeCard(TimeCard timeCard);

  public abstract TimeCardClockStatusHeaderModelBuilder setPreparingClockOut(boolean isPreparingClockOut);

  public abstract TimeCardClockStatusHeaderModelBuilder setEnabled(boolean isEnabled);

  public abstract TimeCardClockStatusHeaderModelBuilder setClickAction(Function0 clickAction);

  public abstract TimeCardClockStatusHeaderModelBuilder setDismissAction(Function0 dismissAction);

  public abstract TimeCardClockStatusHeaderModelBuilder setRetryAction(Function0 retryAction);
}
