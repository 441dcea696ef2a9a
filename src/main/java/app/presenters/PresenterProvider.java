/*
 * Adapts PresenterFactory to ComponentFactory. create casts the UiState to TimeCardsState and
 * delegates, and provide wraps one adapter in a Dagger InstanceFactory shared by all lookups.
 */
package app.presenters;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class PresenterProvider implements ComponentFactory {
  private final PresenterFactory presenterFactory;

  PresenterProvider(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  public static Provider provide(PresenterFactory presenterFactory) {
    return InstanceFactory.create(new PresenterProvider(presenterFactory));
  }

  @Override
  public BaseViewModel create(UiState state) {
    // A state of any other type fails here with ClassCastException.
    return present((TimeCardsState) state);
  }

  public TimeCardsViewModel present(TimeCardsState state) {
    return presenterFactory.createPresenter(state);
  }
}
