/*
 * Single-method callback that receives one TimeCard per notification.
 */
package app.di.timecard;

import app.timecard9.TimeCard;

public interface TimeCardListener {
  void onTimeCard(TimeCard timeCard);
}
