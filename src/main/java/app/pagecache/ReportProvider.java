/*
 * Stateless provider that creates a new CrewTimeCardsPageCache on every get. create returns one
 * shared ReportProvider, which the holder class builds lazily on first use.
 */
package app.pagecache;

import javax.inject.Provider;

public final class ReportProvider implements Provider<CrewTimeCardsPageCache> {
  @Override
  public CrewTimeCardsPageCache get() {
    return newInstance();
  }

  public static ReportProvider create() {
    return SingletonHolder.INSTANCE;
  }

  public static CrewTimeCardsPageCache newInstance() {
    return new CrewTimeCardsPageCache();
  }

  private static final class SingletonHolder {
    private static final ReportProvider INSTANCE = new ReportProvider();
  }
}
