package app.presenters;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;
import app.clockin2.TimeCardsRefresher;
import app.schedule.di.RuleGroupCache;
import app.timecard8.TimeCardSummaryLoader;
import timecards.TimeCardsNavigator;

/**
 * Builds TimeCardsViewModel instances from a state supplied by the caller plus five dependencies
 * that are pulled from providers on each creation. createPresenter casts each provider's result to
 * a fixed type, and newPresenter forwards all six values to the view model constructor in the
 * order received.
 */
public final class PresenterFactory {
  private final Provider sessionProvider;

  private final Provider clockProvider;

  private final Provider locationProvider;

  private final Provider userProvider;

  private final Provider settingsProvider;

  /**
   * Provider positions map to types: 1 EmployeeCache, 2 RuleGroupCache, 3 TimeCardSummaryLoader, 4
   * TimeCardsRefresher, 5 TimeCardsNavigator; the field names do not say which type each holds.
   */
  public PresenterFactory(Provider sessionProvider,
      Provider clockProvider, Provider locationProvider, Provider userProvider,
      Provider settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.locationProvider = locationProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PresenterFactory create(Provider sessionProvider,
      Provider clockProvider,
      Provider locationProvider, Provider userProvider,
      Provider settingsProvider) {
    return new PresenterFactory(sessionProvider, clockProvider, locationProvider,
        userProvider, settingsProvider);
  }

  public static TimeCardsViewModel newPresenter(TimeCardsState state, EmployeeCache session,
      RuleGroupCache state2, TimeCardSummaryLoader cache, TimeCardsRefresher location,
      TimeCardsNavigator navigator) {
    return new TimeCardsViewModel(state, session, state2, cache, location, navigator);
  }

  public TimeCardsViewModel createPresenter(TimeCardsState state) {
    // A provider that returns a different type throws ClassCastException here, when a view model
    // is requested.
    return newPresenter(state, (EmployeeCache) sessionProvider.get(), (RuleGroupCache) clockProvider.get(),
        (TimeCardSummaryLoader) locationProvider.get(), (TimeCardsRefresher) userProvider.get(),
        (TimeCardsNavigator) settingsProvider.get());
  }
}
