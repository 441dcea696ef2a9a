package app.di.timecard;

import app.access.Employee;
import app.timecard9.TimeCard;

import gj.k_2;

/**
 * fetch returns a k_2 while load returns a TimeCard directly.
 */
public interface TimeCardRepository {
  k_2 fetch(Employee employee);

  void save(TimeCard timeCard);

  void clear();

  TimeCard load(Employee employee);
}
