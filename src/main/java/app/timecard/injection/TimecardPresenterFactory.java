/*
 * Builds WorkerSelectionViewModel instances: get(state) pulls a Navigator from the held Provider
 * on every call and passes it with the state to newPresenter.
 */
package app.timecard.injection;

import javax.inject.Provider;

import app.navigation.Navigator;

public final class TimecardPresenterFactory {
  private final Provider provider;

  public TimecardPresenterFactory(Provider provider) {
    this.provider = provider;
  }

  public static TimecardPresenterFactory create(Provider provider) {
    return new TimecardPresenterFactory(provider);
  }

  public static WorkerSelectionViewModel newPresenter(WorkerSelectionState state, Navigator navigator) {
    return new WorkerSelectionViewModel(state, navigator);
  }

  public WorkerSelectionViewModel get(WorkerSelectionState state) {
    // The cast throws ClassCastException if the provider yields something that is not a Navigator.
    return newPresenter(state, (Navigator) this.provider.get());
  }
}
