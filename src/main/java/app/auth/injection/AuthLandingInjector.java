/*
 * Hands a presenter to the landing fragment by storing it in the fragment's navigator field.
 */
package app.auth.injection;

import com.elvotec.crew.features.auth.presentation.AuthLandingFragment;

public abstract class AuthLandingInjector {

  public static void injectPresenter(AuthLandingFragment instance, AuthLandingPresenter presenter) {
    instance.navigator = presenter;
  }
}
