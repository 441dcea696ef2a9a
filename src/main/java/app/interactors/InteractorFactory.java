/*
 * Provider that builds a new TimeCardWorkSiteLoader on every get, pulling a TimeCardApi and a
 * FilteredPageLoader from two stored providers. create mirrors the constructor. newInstance builds
 * the loader from dependencies already in hand, without using providers.
 */
package app.interactors;

import app.di.timecard.TimeCardApi;
import app.domain.FilteredPageLoader;

import javax.inject.Provider;

public final class InteractorFactory implements Provider<TimeCardWorkSiteLoader> {
  private final inject.Provider sessionProvider;

  private final inject.Provider repositoryProvider;

  public InteractorFactory(inject.Provider sessionProvider, inject.Provider repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static InteractorFactory create(inject.Provider sessionProvider, inject.Provider repositoryProvider) {
    return new InteractorFactory(sessionProvider, repositoryProvider);
  }

  public static TimeCardWorkSiteLoader newInstance(TimeCardApi session, FilteredPageLoader repository) {
    return new TimeCardWorkSiteLoader(session, repository);
  }

  @Override
  public TimeCardWorkSiteLoader get() {
    // The provider results are cast in this order, so a provider that returns the wrong type fails
    // with ClassCastException.
    return newInstance((TimeCardApi) sessionProvider.get(), (FilteredPageLoader) repositoryProvider.get());
  }
}
