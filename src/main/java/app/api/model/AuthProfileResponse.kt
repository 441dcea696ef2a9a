/*
 * Carries an access token, a CurrentUser profile and a calendar-link string.
 */
package app.api.model

import app.models.CurrentUser

class AuthProfileResponse(
  val access_token: String,
  val profile: CurrentUser,
  val sales_owner_calendar_link: String,
)
