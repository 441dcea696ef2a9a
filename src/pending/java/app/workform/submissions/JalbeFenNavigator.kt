package app.workform.submissions

import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.workform.WorkForm
import app.workform.WorkFormSubmission

internal class JalbeFenNavigator(navBus: NavView) : NavigatorBase(), JalbeFenView {

  /**
   * Every navigate call here goes through the navBus passed to the constructor.
   */
  override val navigator = navBus

  override fun showSubmissions(workForm: WorkForm) {
    navigate(SubmitWorkFormScreen(workForm))
  }

  override fun showForms(workForm: WorkForm) {
    navigate(WorkFormSubmissionsScreen(workForm))
  }

  /**
   * Opens the details destination for one submission, passed as it is.
   */
  override fun showMessage(workForm: WorkFormSubmission) {
    navigate(WorkFormSubmissionsDetailsDestination(workForm))
  }

}
