/*
 * Pairs a non-null access token string with a CurrentUser profile.
 */
package app.api.model

import app.models.CurrentUser

class LoginResponse(
  val access_token: String,
  val profile: CurrentUser,
)
