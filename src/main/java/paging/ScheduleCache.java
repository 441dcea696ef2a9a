/*
 * A PagedDataStore whose constructor always passes the fixed string "ScheduleCache" to its parent.
 */
package paging;

public final class ScheduleCache extends PagedDataStore {
   public ScheduleCache() {
      super("ScheduleCache");
   }
}
