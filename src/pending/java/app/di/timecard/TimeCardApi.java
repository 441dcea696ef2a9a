package app.di.timecard;

import app.timecard9.TimeCard;
import app.timecard9.TimeCardCreate;
import app.timecard9.TimeCardDelete;
import app.timecard9.TimeCardUpdate;

import gj.c_2;
import gj.v_2;

import java.util.List;

public interface TimeCardApi {
  v_2 getReport(int organizationId, int id);

  v_2 getSummary(int organizationId, int id);

  v_2 getApprovals(int organizationId, int id);

  c_2 submitTimeCards(int organizationId, List timeCards);

  TimeCard toTimeCard(TimeCardCreate create);

  c_2 deleteTimeCard(TimeCardDelete delete);

  v_2 saveTimeCard(TimeCardCreate create, boolean first, boolean second);

  v_2 getDrafts(int organizationId, int id);

  v_2 updateTimeCard(TimeCardUpdate update,
      boolean first,
      boolean second,
      boolean third);

  v_2 uploadTimeCard(int organizationId,
      TimeCard timeCard);

  v_2 getTimeCards(int organizationId, List options, int page, int pageSize);

  /**
   * Fills in defaults for getTimeCards according to the bits set in mask.
   */
  abstract class DefaultArgs {
    public static v_2 getTimeCards(TimeCardApi instance, int organizationId, List options,
        int page, int pageSize, int mask, Object handlerImpl) {
      // Bit 4 forces page to 1, and bit 8 forces pageSize to 20, overriding whatever was passed.
      // For example, mask 12 always requests page 1 with 20 items. Other bits change nothing.
      if ((mask & 4) != 0) page = 1;
      if ((mask & 8) != 0) pageSize = 20;
      // A non-null handlerImpl always throws, even when no mask bit is set.
      if (handlerImpl != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTimeCards");
      return instance.getTimeCards(organizationId, options, page, pageSize);
    }
  }
}
