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
  /**
   * customProps is not used here; the client is cleared through b0 with null, then n.
   */
  override fun reset(customProps: Set<String>) {
    amplitudeClient.b0(null)
    amplitudeClient.n()
  }

  override fun logEvent(event: AnalyticsEvent) {
    // Events with no props send null rather than an empty JSONObject.
    val props = if (event.props.isEmpty()) null else JSONObject().apply {
      event.props.entries.forEach {
        put(it.key, it.value)
      }
    }
    amplitudeClient.I(event.name, props)
  }

  override fun setUserProperties(
    customProps: Map<String, String?>,
    subscriptionStatus: String,
    subscriptionPlan: String,
  ) {
    val properties = Identify().apply {
      customProps.entries.forEach {
        // Null values go through d with only the key; non-null values go through c with key and
        // value.
        if (it.value != null) {
          c(it.key, it.value)
        } else {
          d(it.key)
        }
      }
    }
    // Only customProps are sent here.
    amplitudeClient.identify(properties)
  }

  override fun identify(identity: UserIdentity) {
    amplitudeClient.b0(identity.id)
    setUserProperties(
      customProps = identity.customProps,
      subscriptionStatus = identity.subscriptionStatus,
      subscriptionPlan = identity.subscriptionPlan
    )
  }
}
