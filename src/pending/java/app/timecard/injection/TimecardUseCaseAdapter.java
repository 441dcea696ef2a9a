/*
 * Adapts a TimecardPresenterFactory to ComponentFactory: createViewModel casts the incoming
 * UiState to WorkerSelectionState, and handleRequest passes it to the factory's get, which builds
 * the WorkerSelectionViewModel.
 */
package app.timecard.injection;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

/**
 * Bridges the generic component factory to TimecardPresenterFactory.
 */
public final class TimecardUseCaseAdapter implements ComponentFactory {
  private final TimecardPresenterFactory useCase;

  TimecardUseCaseAdapter(TimecardPresenterFactory useCase) {
    this.useCase = useCase;
  }

  /**
   * The constructor is package-private, so outside the package this is how an adapter is built;
   * InstanceFactory wraps the one new adapter in a provider.
   */
  public static Provider create(TimecardPresenterFactory useCase) {
    return InstanceFactory.create(new TimecardUseCaseAdapter(useCase));
  }

  @Override
  public BaseViewModel createViewModel(UiState uiState) {
    // Any state other than WorkerSelectionState throws ClassCastException here.
    return handleRequest((WorkerSelectionState) uiState);
  }

  public WorkerSelectionViewModel handleRequest(WorkerSelectionState uiState) {
    return useCase.get(uiState);
  }
}
