/*
 * Chained setter contract for time card rows, implemented by TimecardItemModel; there, setEditable
 * drives the status-visible flag and setShowPhoto drives the photo flag.
 */
package timecard.ui;

import kotlin.jvm.functions.Function1;

import app.timecard9.TimeCard;

/**
 * Used by Epoxy to build {@link TimecardItemModel}
 */
public interface TimecardItemBuilder {
  TimecardItemBuilder setEditable(boolean editable);

  TimecardItemBuilder setIds(Number... ids);

  TimecardItemBuilder setTimeCard(TimeCard timeCard);

  TimecardItemBuilder setShowPhoto(boolean showPhoto);

  TimecardItemBuilder setClickListener(Function1 listener);
}
