package app.di.timecard;

import gj.v_2;

import java.util.List;

/**
 * The first two arguments are total and page, in that order; items is an untyped List.
 */
public interface TimeCardQuery {
  v_2 query(int total, int page, List items);
}
