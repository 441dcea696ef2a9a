/*
 * Forwards analytics calls to an Amplitude client. Events go out with their properties as JSON,
 * and user properties go out as one Identify update. identify sets the user id before sending
 * properties, so they attach to that user. reset drops the user id and issues a new device id.
 */
package app.analytics3

import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.cache2.UserIdentity
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import org.json.JSONObject

class AmplitudeTracker(
  private val amplitudeClient: AmplitudeClient,
) : AnalyticsTracker {
  override fun reset(customProps: Set<String>) {
    amplitudeClient.setUserId(null)
    amplitudeClient.regenerateDeviceId()
  }

  override fun track(event: AnalyticsEvent) {
    // Events with no properties are logged with null rather than with an empty JSON object.
    val props = if (event.props.isEmpty()) null else JSONObject().apply {
      event.props.entries.forEach {
        put(it.key, it.value)
      }
    }
    amplitudeClient.logEvent(event.name, props)
  }

  override fun setUserProperties(
    customProps: Map<String, String?>,
    subscriptionStatus: String,
    subscriptionPlan: String,
  ) {
    val properties = Identify().apply {
      customProps.entries.forEach {
        if (it.value != null) {
          set(it.key, it.value)
        } else {
          // A null value removes the property from the user instead of storing null.
          unset(it.key)
        }
      }
    }
    amplitudeClient.identify(properties)
  }

  override fun identify(identity: UserIdentity) {
    amplitudeClient.setUserId(identity.id)
    setUserProperties(
      customProps = identity.customProps as Map<String, String?>,
      subscriptionStatus = identity.subscriptionStatus,
      subscriptionPlan = identity.subscriptionPlan
    )
  }
}
