/*
 * Chainable setter contract implemented by TimeCardBreakDateTimesItemModel. It lets the break, the
 * time zone, both flags, the Epoxy id numbers and the action callback be set in one expression.
 */
package timecard.ui;

import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.timecard9.TimeCardBreak;

public interface TimeCardBreakDateTimesItemModelBuilder {
  TimeCardBreakDateTimesItemModelBuilder setValues(Number... values);

  TimeCardBreakDateTimesItemModelBuilder setHasAutomation(boolean hasAutomation);

  TimeCardBreakDateTimesItemModelBuilder setTimeZone(TimeZone timeZone);

  /**
   * The callback takes the TimeCardBreak and a BreakItemModel.BreakAction.
   */
  TimeCardBreakDateTimesItemModelBuilder setCallback(
      Function2<? super TimeCardBreak, ? super BreakItemModel.BreakAction, Unit> onAction);

  TimeCardBreakDateTimesItemModelBuilder setEditable(boolean isEditable);

  TimeCardBreakDateTimesItemModelBuilder setTimeCardBreak(TimeCardBreak timeCardBreak);
}
