package app.di.timecard;

import gj.p_2;

/**
 * Exposes start and stop alongside a status accessor.
 */
public interface TimeCardSync {
  p_2 getStatus();

  void start();

  void stop();
}
