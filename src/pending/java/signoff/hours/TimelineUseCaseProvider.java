package signoff.hours;

import app.callbacks3.Transformer;

import mvi.ViewModelProperty;
import mvi.ViewModelState;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

/**
 * Adapts TimelineUseCaseFactory to Transformer so it hands out SignOffHoursViewModel instances.
 */
public final class TimelineUseCaseProvider implements Transformer {
  private final TimelineUseCaseFactory factory;

  TimelineUseCaseProvider(TimelineUseCaseFactory factory) {
    this.factory = factory;
  }

  @Override
  public ViewModelProperty createUseCase(ViewModelState state) {
    // Accepts only SignOffHoursViewModel.State. Any other ViewModelState throws
    // ClassCastException.
    return createViewModel((SignOffHoursViewModel.State) state);
  }

  public SignOffHoursViewModel createViewModel(SignOffHoursViewModel.State state) {
    return factory.createUseCase(state);
  }

  /**
   * Each call wraps a new provider around the given factory.
   */
  public static Provider create(TimelineUseCaseFactory factory) {
    return InstanceFactory.create(new TimelineUseCaseProvider(factory));
  }
}
