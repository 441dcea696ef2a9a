/*
 * Contract for the auth landing screen's presenter: lifecycle callbacks, retry and back handling,
 * plus show methods that each take one event type to display. It extends Navigator, so
 * AuthLandingInjector can store it directly as the fragment's navigator.
 */
package app.auth.injection;

import app.access.PendingProfile;
import app.access.SignUpResult;
import auth.VerifyOtpAction;

import app.navigation.Navigator;

import app.access.Outcome;

public interface AuthLandingPresenter extends Navigator {
  void onBackPressed();

  void onPause();

  void onResume();

  void onRetry();

  void onStart();

  void onStop();

  void onViewCreated();

  void showDialog(Outcome event);

  void showError(String message);

  void showLogin(VerifyOtpAction event);

  void showState(PendingProfile event);

  void showTimeCard(SignUpResult event);

  void loadData();

  void onDestroy();

  /**
   * Opens a web page (the terms and privacy links of the sign-up screens).
   */
  void showUrl(String url);
}
