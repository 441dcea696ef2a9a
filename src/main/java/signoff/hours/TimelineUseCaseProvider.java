/*
 * Exposes TimelineUseCaseFactory through the Transformer interface, turning a MavericksState into
 * a SignOffHoursViewModel. create wraps one adapter in an InstanceFactory, so the same adapter is
 * returned each time.
 */
package signoff.hours;

import app.callbacks3.Transformer;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class TimelineUseCaseProvider implements Transformer {
  private final TimelineUseCaseFactory factory;

  TimelineUseCaseProvider(TimelineUseCaseFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel transform(MavericksState state) {
    // The cast throws ClassCastException for any state that is not SignOffHoursViewModel.State.
    return createViewModel((SignOffHoursViewModel.State) state);
  }

  public SignOffHoursViewModel createViewModel(SignOffHoursViewModel.State state) {
    return factory.createUseCase(state);
  }

  public static Provider create(TimelineUseCaseFactory factory) {
    return InstanceFactory.create(new TimelineUseCaseProvider(factory));
  }
}
