/*
 * Drives the login screen. Input is validated and tracked, then saved into LoginState, and an auth
 * request is started by phone or by e-mail. The request's progress is written back into
 * initAuthRequest. When that value turns into a success, the init listener hands its outcome to
 * the presenter.
 */
package app.login2

import app.account.AccountRequestUseCase
import app.auth.injection.AuthLandingPresenter
import app.access.Outcome
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.cache2.PhoneNumber
import app.common.InputValidator
import app.auth.analytics.GetStartedListener
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

/**
 * ViewModel that handles the business logic of the Login screen
 */
internal class LoginViewModel(
  initialState: LoginState,
  private val tracker: GetStartedListener,
  private val initAuth: AccountRequestUseCase,
  private val navigator: AuthLandingPresenter,
) : BaseViewModel<LoginState>(initialState) {

  init {
    // Reacts to changes of initAuthRequest, so it fires for request results written by
    // submitMobileOrEmail.
    onEach(LoginState::initAuthRequest) { result ->
      if (result is SuccessResult<*>) {
        // The cast throws if a success carries a value other than Outcome.
        store.showDialog(result.value as Outcome)
      }
    }
  }

  override val store: AuthLandingPresenter
    get() = navigator

  fun submitMobileOrEmail(mobileOrEmail: String): Boolean {
    val valid = InputValidator.isValidEmail(mobileOrEmail) || InputValidator.isValidPhone(mobileOrEmail)
    // Tracking runs before rejection, so invalid attempts are recorded too.
    tracker.trackGetStartedClick(mobileOrEmail, valid)
    // Returning false leaves the state unchanged and sends no request.
    if (!valid) return false
    // Clearing initAuthRequest here keeps an earlier result from lingering while the new request
    // runs.
    setState { withMobileOrEmail(mobileOrEmail) }

    // Parsable phone numbers are requested by phone, anything else by e-mail
    val phone = PhoneNumber.parse(mobileOrEmail)
    // When PhoneNumber.parse returns null, the raw input is sent as an e-mail request.
    val request = phone?.let { initAuth.requestByPhone(it) } ?: initAuth.requestByEmail(mobileOrEmail)
    // Each status of the request is stored through withInitAuthRequest.
    execute(request) { withInitAuthRequest(it) }
    return true
  }

  private fun LoginState.withMobileOrEmail(mobileOrEmail: String): LoginState =
      copy(mobileOrEmail = mobileOrEmail, initAuthRequest = EmptyItemModel)

  private fun LoginState.withInitAuthRequest(initAuthRequest: StatefulModel<*>): LoginState =
      copy(initAuthRequest = initAuthRequest)

  /**
   * Supplies the view-model factory for this class.
   */
  companion object : AbstractViewModelFactory(LoginViewModel::class)
}
