package app.di.timecard;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The first two arguments are total and page, in that order; items is an untyped List.
 */
public interface TimeCardQuery {
  Single query(int total, int page, List items);
}
