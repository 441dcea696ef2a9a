package app.di.timecard;

import app.access.Employee;
import app.timecard9.TimeCard;

import io.reactivex.rxjava3.core.Maybe;

/**
 * fetch returns a Maybe while load returns a TimeCard directly.
 */
public interface TimeCardRepository {
  Maybe<TimeCard> fetch(Employee employee);

  void save(TimeCard timeCard);

  void clear();

  TimeCard load(Employee employee);
}
