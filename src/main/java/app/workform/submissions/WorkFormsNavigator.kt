package app.workform.submissions

import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.workform.WorkForm
import app.workform.WorkFormSubmission

internal class WorkFormsNavigator(private val navBus: NavView) : NavigatorBase(), WorkFormsView {

  /**
   * Every navigate call here goes through the navBus passed to the constructor.
   */
  override val navigator: NavView get() = navBus

  override fun showSubmissions(workForm: WorkForm) {
    navigateTo(SubmitWorkFormScreen(workForm))
  }

  override fun showForms(workForm: WorkForm) {
    navigateTo(WorkFormSubmissionsScreen(workForm))
  }

  /**
   * Opens the details destination for one submission, passed as it is.
   */
  override fun showMessage(workForm: WorkFormSubmission) {
    navigateTo(WorkFormSubmissionsDetailsDestination(workForm))
  }

  /** Hands the result (e.g. all clock-out forms submitted) back to the screen that opened this one. */
  override fun showItems(item: Any) = showData(item)

  override fun hideLoading() = showNone()

}
