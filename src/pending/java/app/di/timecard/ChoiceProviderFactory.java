package app.di.timecard;

import app.di.timecard.TimeCardCacheGroup;

import java.util.Set;

import Gj.a_2;

import ui.e_2;

/**
 * Builds a new TimeCardCacheGroup per get() from a raw Set, so the element types go unchecked at
 * compile time.
 */
public final class ChoiceProviderFactory implements e_2<TimeCardCacheGroup> {
  private final a_2<Set> choicesProvider;

  public ChoiceProviderFactory(a_2<Set> choicesProvider) {
    this.choicesProvider = choicesProvider;
  }

  @Override
  public TimeCardCacheGroup get() {
    return newInstance(choicesProvider.get());
  }

  public static ChoiceProviderFactory create(a_2<Set> choicesProvider) {
    return new ChoiceProviderFactory(choicesProvider);
  }

  public static TimeCardCacheGroup newInstance(Set caches) {
    return new TimeCardCacheGroup(caches);
  }
}
