package app.di.timecard;

import app.timecard9.TimeCard;
import app.timecard9.TimeCardPage;
import app.timecard9.TimeCardStatus;
import app.timecarddetail.TimeCardDetail;

/**
 * Failures arrive as values through onRange, onError and onFailure, each carrying a Throwable or a
 * TimeCardStatus.
 */
public interface TimeCardCallback {
  void onRange(TimeCard.ClockType type, boolean enabled, Throwable error);

  void onCount(int total);

  void onState(int first, int second, TimeCardPage page);

  void onSaved(TimeCard timeCard);

  void onApproved(TimeCard timeCard, TimeCardDetail detail);

  void onDeleted(TimeCard.ClockType type, boolean enabled);

  void onError(int id, TimeCardStatus status);

  void onDetails(TimeCard timeCard);

  void onCreated(TimeCard timeCard);

  void onSubmitted(TimeCard timeCard);

  void onFailure(TimeCard timeCard, Throwable error);

  void onReset(TimeCard timeCard);
}
