/*
 * Receives the outcomes of time-card actions as separate callbacks. Range results carry a
 * time-card id, a geofence id and ObroNixSuggestionSelections. Saves and failures are keyed by
 * ClockType plus an isExpanded flag. Most of the other callbacks pass back the affected TimeCard.
 */
package app.di.timecard;

import app.timecard7.TimeCardWorkerSignOff;
import app.timecard9.ObroNixSuggestionSelections;
import app.timecard9.TimeCard;

/**
 * Failures arrive as values through onFailure and onError, each carrying a Throwable.
 */
public interface TimeCardCallback {
  void onRange(int timeCardId, int geofenceId, ObroNixSuggestionSelections selections);

  void onCount(int total);

  void onSaved(TimeCard.ClockType type, boolean isExpanded);

  void onApproved(TimeCard timeCard);

  void onDeleted(TimeCard timeCard);

  void onError(TimeCard timeCard, Throwable error);

  void onDetails(TimeCard timeCard, TimeCardWorkerSignOff signOff);

  void onCreated(TimeCard timeCard);

  void onSubmitted(TimeCard timeCard);

  void onFailure(TimeCard.ClockType type, boolean isExpanded, Throwable error);

  void onReset(TimeCard timeCard);

  void onState(int timeCardId, app.timecard9.ObroNixItem<?> result);
}
