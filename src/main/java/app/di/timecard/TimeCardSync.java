/*
 * Provides start and stop control, plus an Observable stream of AutoClockOutSetting values
 * returned by getStatus.
 */
package app.di.timecard;

import io.reactivex.rxjava3.core.Observable;

public interface TimeCardSync {
  Observable<app.timecard9.AutoClockOutSetting> getStatus();

  void start();

  void stop();
}
