/*
 * Connects PresenterFactory to the Transformer interface, so a WorkFormLibraryState can become a
 * WorkFormsViewModel; create exposes one binding through an InstanceFactory that returns that same
 * object each time.
 */
package app.workform.submissions;

import app.callbacks3.Transformer;
import dagger.internal.Provider;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

public final class PresenterBinding implements Transformer {
  private final PresenterFactory factory;

  /**
   * Package-private; other packages obtain the binding only via create.
   */
  PresenterBinding(PresenterFactory factory) {
    this.factory = factory;
  }

  public static Provider create(PresenterFactory factory) {
    return dagger.internal.InstanceFactory.create(new PresenterBinding(factory));
  }

  /**
   * Any state other than WorkFormLibraryState throws ClassCastException here.
   */
  @Override public MavericksViewModel transform(MavericksState state) {
    return createPresenter((WorkFormLibraryState) state);
  }

  public WorkFormsViewModel createPresenter(WorkFormLibraryState state) {
    return factory.createPresenter(state);
  }
}
