/*
 * Stateless provider that creates a new ActiveWorkSitePageCache on every get. create always
 * returns the single ShiftProviderFactory, which the nested holder class builds lazily.
 */
package app.pagecache;

import javax.inject.Provider;

public final class ShiftProviderFactory implements Provider<ActiveWorkSitePageCache> {
  @Override
  public ActiveWorkSitePageCache get() {
    return newInstance();
  }

  public static ShiftProviderFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ActiveWorkSitePageCache newInstance() {
    return new ActiveWorkSitePageCache();
  }

  private static final class SingletonHolder {
    private static final ShiftProviderFactory INSTANCE = new ShiftProviderFactory();
  }
}
