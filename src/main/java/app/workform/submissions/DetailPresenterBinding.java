/*
 * Adapts DetailPresenterFactory to the Transformer interface so a Mavericks state can be turned
 * into a SubmissionsViewModel; create wraps one binding in an InstanceFactory, whose provider
 * hands back that same binding on every get.
 */
package app.workform.submissions;

import app.callbacks3.Transformer;
import dagger.internal.Provider;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

public final class DetailPresenterBinding implements Transformer {
  private final DetailPresenterFactory factory;

  /**
   * Package-private, so code outside this package goes through create.
   */
  DetailPresenterBinding(DetailPresenterFactory factory) {
    this.factory = factory;
  }

  public static Provider create(DetailPresenterFactory factory) {
    return dagger.internal.InstanceFactory.create(new DetailPresenterBinding(factory));
  }

  /**
   * Any state other than WorkFormSubmissionsState throws ClassCastException on this cast.
   */
  @Override public MavericksViewModel transform(MavericksState state) {
    return createPresenter((WorkFormSubmissionsState) state);
  }

  public SubmissionsViewModel createPresenter(WorkFormSubmissionsState state) {
    return factory.createPresenter(state);
  }
}
