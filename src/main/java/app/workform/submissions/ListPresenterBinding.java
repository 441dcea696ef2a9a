/*
 * Lets a Mavericks state be turned into a SubmitWorkFormViewModel through the Transformer
 * interface by delegating to ListPresenterFactory; create returns an InstanceFactory holding one
 * binding, so every request gets that same object.
 */
package app.workform.submissions;

import app.callbacks3.Transformer;
import dagger.internal.Provider;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

public final class ListPresenterBinding implements Transformer {
  private final ListPresenterFactory factory;

  ListPresenterBinding(ListPresenterFactory factory) {
    this.factory = factory;
  }

  public static Provider create(ListPresenterFactory factory) {
    return dagger.internal.InstanceFactory.create(new ListPresenterBinding(factory));
  }

  /**
   * Any state other than ViewWorkFormSubmissionState throws ClassCastException on this cast.
   */
  @Override public MavericksViewModel transform(MavericksState state) {
    return createPresenter((ViewWorkFormSubmissionState) state);
  }

  /**
   * Typed entry point; transform only casts and forwards here.
   */
  public SubmitWorkFormViewModel createPresenter(ViewWorkFormSubmissionState state) {
    return factory.createPresenter(state);
  }
}
