/*
 * Sends analytics calls to the Firebase Analytics singleton. reset clears the user id and each
 * listed custom user property. identify sets the user id, then writes the custom properties,
 * followed by subscription status and plan.
 */
package app.analytics3

import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.cache2.UserIdentity
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

class FirebaseTracker : AnalyticsTracker {
  override fun reset(customProps: Set<String>) {
    Firebase.analytics.apply {
      setUserId(null)
      customProps.apply {
        forEach {
          setUserProperty(it, null)
        }
      }
    }
  }

  override fun track(event: AnalyticsEvent) {
    Firebase.analytics.logEvent(
      event.name,
      ParametersBuilder().apply {
        event.props.entries.forEach {
          // Every value is sent as its toString text, so the bundle holds only string parameters.
          param(it.key, it.value.toString())
        }
      }.bundle,
    )
  }

  override fun setUserProperties(
    customProps: Map<String, String?>,
    subscriptionStatus: String,
    subscriptionPlan: String,
  ) {
    Firebase.analytics.apply {
      customProps.apply {
        entries.forEach {
          setUserProperty(it.key, it.value)
        }
      }
      // These fixed keys are written after the custom properties, so they win over a custom entry
      // with the same name.
      setUserProperty("subscription_status", subscriptionStatus)
      setUserProperty("subscription_plan", subscriptionPlan)
    }
  }

  override fun identify(identity: UserIdentity) {
    Firebase.analytics.setUserId(identity.id)
    setUserProperties(
      customProps = @Suppress("UNCHECKED_CAST") (identity.customProps as Map<String, String?>),
      subscriptionStatus = identity.subscriptionStatus,
      subscriptionPlan = identity.subscriptionPlan
    )
  }
}
