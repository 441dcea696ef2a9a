/*
 * Events for opening or closing a TimeCard, selecting a position and requesting a refresh.
 */
package app.di.timecard;

import app.timecard9.TimeCard;

public interface TimeCardEvents {
  void onOpen(TimeCard timeCard);

  void onClose(TimeCard timeCard);

  void onSelect(int position);

  void onRefresh();
}
