package app.di.timecard;

import app.timecard9.ObroNix;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The first two arguments are total and page, in that order; items are the allocations.
 */
public interface TimeCardQuery {
  Single<List<ObroNix>> query(int total, int page, List<ObroNix> items);
}
