/*
 * Provides ScheduleCache objects. The provider itself is one shared instance, yet get and
 * createCache build a new ScheduleCache on every call, so callers never share a cache through it.
 */
package paging;

import javax.inject.Provider;

public final class ScheduleCacheProvider implements Provider<ScheduleCache> {
   public static ScheduleCacheProvider getInstance() {
      return InstanceHolder.getInstance();
   }

   public static ScheduleCache createCache() {
      return new ScheduleCache();
   }

   @Override
   public ScheduleCache get() {
      return createCache();
   }

   // Holds the shared instance, created on first access.
   private abstract static class InstanceHolder {
      private static final ScheduleCacheProvider INSTANCE = new ScheduleCacheProvider();

      static ScheduleCacheProvider getInstance() {
         return INSTANCE;
      }
   }
}
