/*
 * Plain value holder for a user's identity, contact and subscription details.
 */
package app.cache2

data class UserIdentity(
  val id: String,
  val name: String,
  val email: String,
  val mobile: String?,
  val userHash: String,
  val subscriptionStatus: String,
  val subscriptionPlan: String,
  val customProps: Map<*, *>
)
