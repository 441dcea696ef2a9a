/*
 * Declares the display calls a presenter makes on its screen, in addition to the navigation
 * inherited from Navigator. These cover loading, content, empty, error and retry states, tab and
 * position selection, a profile header, dialogs and invite result details.
 */
package app.di.presenter2;

import app.access.EmployeeInfo;
import app.access.Organization;
import app.access.Profile;
import app.navigation.Navigator;
import app.forms.ClearSelectionState;

import invite.InviteResultScreen;

public interface MainView extends Navigator {
  void showSummary(Organization model);

  void showMessage(Organization model);

  void showContent();

  void showEmpty();

  void showLoading(Organization model);

  void hideLoading();

  void showError();

  void showRetry();

  void setTab(int tab);

  void setPosition(int position);

  void showHeader(Profile profile);

  void showDialog(Organization model, EmployeeInfo info, ClearSelectionState state);

  void showItem(Organization model);

  void showDetails(InviteResultScreen details);

  void showSuccess();
}
