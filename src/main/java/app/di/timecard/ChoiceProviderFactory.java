/*
 * Builds a TimeCardCacheGroup, a nested type of TimeCardPageCache, from a raw Set supplied by its
 * provider. The set is passed on without any element type check, so its contents are whatever the
 * Set binding holds.
 */
package app.di.timecard;

import app.di.timecard.TimeCardPageCache.TimeCardCacheGroup;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChoiceProviderFactory implements Factory<TimeCardCacheGroup> {
  private final Provider<Set> choicesProvider;

  public ChoiceProviderFactory(Provider<Set> choicesProvider) {
    this.choicesProvider = choicesProvider;
  }

  @Override
  public TimeCardCacheGroup get() {
    return newInstance(choicesProvider.get());
  }

  public static ChoiceProviderFactory create(Provider<Set> choicesProvider) {
    return new ChoiceProviderFactory(choicesProvider);
  }

  public static TimeCardCacheGroup newInstance(Set caches) {
    return new TimeCardCacheGroup(caches);
  }
}
