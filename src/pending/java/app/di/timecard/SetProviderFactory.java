package app.di.timecard;

import java.util.Set;

import Gj.a_2;

import ui.e_2;

/**
 * The raw Set means the type of its elements goes unchecked at compile time, so anything the
 * binding supplies reaches TimeCardUpdateDispatcher unverified.
 */
public final class SetProviderFactory implements e_2<TimeCardUpdateDispatcher> {
  private final a_2<Set> setProvider;

  private final a_2<CurrentTimeCardCache> currentTimeCardCacheProvider;

  public SetProviderFactory(a_2<Set> setProvider,
      a_2<CurrentTimeCardCache> currentTimeCardCacheProvider) {
    this.setProvider = setProvider;
    this.currentTimeCardCacheProvider = currentTimeCardCacheProvider;
  }

  @Override
  public TimeCardUpdateDispatcher get() {
    return newInstance(setProvider.get(), currentTimeCardCacheProvider.get());
  }

  public static SetProviderFactory create(a_2<Set> setProvider,
      a_2<CurrentTimeCardCache> currentTimeCardCacheProvider) {
    return new SetProviderFactory(setProvider, currentTimeCardCacheProvider);
  }

  /**
   * The handlers Set is forwarded as received, in its raw form.
   */
  public static TimeCardUpdateDispatcher newInstance(Set handlers,
      CurrentTimeCardCache currentTimeCardCache) {
    return new TimeCardUpdateDispatcher(handlers, currentTimeCardCache);
  }
}
