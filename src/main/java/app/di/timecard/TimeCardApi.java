/*
 * Declares time-card operations keyed mostly by organization id and returning RxJava Single or
 * Completable results. getTimeCard is the only method that returns a plain TimeCard instead of a
 * reactive type. DefaultArgs adds a static helper that fills in default page arguments before
 * delegating to listTimeCards.
 */
package app.di.timecard;

import app.timecard9.TimeCard;
import app.timecard9.TimeCardCreate;
import app.timecard9.TimeCardDelete;
import app.timecard9.TimeCardUpdate;

import app.timecard9.TimeCardLog;
import app.timecard9.TimeCardFilter;
import app.timecard9.TimeCardTrip;
import app.timecard9.TimeCardsPage;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Set;

public interface TimeCardApi {
  Single<List<TimeCardLog>> getTimeCards(int organizationId, int id);

  Single<TimeCard> getSummary(int organizationId, int id);

  Single<TimeCard> getApprovals(int organizationId, int id);

  Completable getByIds(int organizationId, List<TimeCardFilter> timeCards);

  TimeCard getTimeCard(TimeCardCreate create);

  Completable deleteTimeCard(TimeCardDelete delete);

  Single<TimeCard> saveTimeCard(TimeCardCreate create, boolean first, boolean second);

  Single<TimeCardTrip> getDrafts(int organizationId, int id);

  Single<TimeCard> getReport(TimeCardUpdate update,
      boolean first,
      boolean second,
      boolean third);

  Single<Set<Integer>> updateTimeCard(int organizationId,
      TimeCard timeCard);

  Single<TimeCardsPage> listTimeCards(int organizationId, List<TimeCardFilter> options, int page, int pageSize);

  abstract class DefaultArgs {
    public static Single<TimeCardsPage> listTimeCards(TimeCardApi instance, int organizationId, List<TimeCardFilter> options,
        int page, int pageSize, int mask, Object handlerImpl) {
      // Each set bit in mask replaces one argument with its default: bit 4 covers the third
      // parameter, page, and bit 8 covers the fourth, pageSize. For example, mask 12 with page 5
      // and pageSize 50 calls listTimeCards with page 1 and pageSize 20, while mask 0 keeps both
      // values as given.
      if ((mask & 4) != 0) page = 1;
      if ((mask & 8) != 0) pageSize = 20;
      // This check runs before delegation, so no listTimeCards call is made when handlerImpl is
      // non-null.
      if (handlerImpl != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listTimeCards");
      return instance.listTimeCards(organizationId, options, page, pageSize);
    }
  }
}
