/*
 * Maps analytics calls onto the Intercom SDK. Events are logged with their property map, and user
 * properties become custom attributes. identify logs in an identified user with id, name, email,
 * phone and custom attributes. reset only logs the user out.
 */
package app.analytics3

import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.cache2.UserIdentity
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

class IntercomTracker(private val intercom: Intercom) : AnalyticsTracker {

  override fun reset(customProps: Set<String>) {
    intercom.logout()
  }

  override fun logEvent(event: AnalyticsEvent) {
    intercom.logEvent(event.name, event.props)
  }

  override fun setUserProperties(
    customProps: Map<String, String?>,
    subscriptionStatus: String,
    subscriptionPlan: String,
  ) {
    val userAttributes = UserAttributes.Builder()
      .addCustomAttributes(customProps)
      .build()

    intercom.updateUser(userAttributes)
  }

  override fun identify(identity: UserIdentity) {
    val userAttributesBuilder = UserAttributes.Builder()
      .withUserId(identity.id)
      .withName(identity.name)
      .withEmail(identity.email)
      .withPhone(identity.mobile)
      .addCustomAttributes(identity.customProps)

    val registration = Registration.create()
      .withUserId(identity.id)
      .withUserAttributes(userAttributesBuilder.build())

    // The hash is set before loginIdentifiedUser so that it is already in place for that login.
    intercom.setUserHash(identity.userHash)
    intercom.loginIdentifiedUser(registration)
  }

  private fun UserAttributes.Builder.addCustomAttributes(customProps: Map<String, String?>): UserAttributes.Builder {
    return apply {
      // Each entry becomes a custom attribute, and null values are passed through as they are.
      customProps.forEach {
        withCustomAttribute(it.key, it.value)
      }
    }
  }
}
