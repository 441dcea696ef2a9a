/*
 * Provides StatusCache objects. The provider is one shared instance, but get and createCache build
 * a new StatusCache on every call, so no cache is shared through it.
 */
package paging;

import javax.inject.Provider;

public final class StatusCacheProvider implements Provider<StatusCache> {
   public static StatusCacheProvider getInstance() {
      return InstanceHolder.getInstance();
   }

   public static StatusCache createCache() {
      return new StatusCache();
   }

   @Override
   public StatusCache get() {
      return createCache();
   }

   // Holds the shared instance, created on first access.
   private abstract static class InstanceHolder {
      private static final StatusCacheProvider INSTANCE = new StatusCacheProvider();

      static StatusCacheProvider getInstance() {
         return INSTANCE;
      }
   }
}
