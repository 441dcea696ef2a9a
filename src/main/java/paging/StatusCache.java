/*
 * A PagedDataStore whose constructor always passes the fixed string "StatusCache" to its parent.
 */
package paging;

public final class StatusCache extends PagedDataStore {
   public StatusCache() {
      super("StatusCache");
   }
}
