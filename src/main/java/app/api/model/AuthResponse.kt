package app.api.model

import app.models.CurrentUser
import app.models.LoginResult

/**
 * POST /login_mobile: a session (access_token and profile), or an invitation to complete.
 */
class AuthResponse(
  val invite: LoginResult?,
  val access_token: String?,
  val profile: CurrentUser?,
)
