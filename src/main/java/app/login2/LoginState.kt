/*
 * Login screen state: the entered text is persisted, while the request status starts empty.
 */
package app.login2

import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState

internal data class LoginState(
  @PersistState val mobileOrEmail: String = "",

  val initAuthRequest: StatefulModel<*> = EmptyItemModel,
) : UiState
