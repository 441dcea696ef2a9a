/*
 * Fans analytics calls out to a set of AnalyticsTracker instances. Custom props, subscription and
 * identity updates reach every tracker in the set. trackEvent drops ignored names, logs the event
 * and its props, then forwards it only to AmplitudeTracker instances, or to all trackers when the
 * event is named "view_tc".
 */
package app.di.providers

import app.analytics3.AmplitudeTracker
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.cache2.UserIdentity
import app.di4.AppStateListener

internal class AppTrackerComposite(
  private val trackers: Set<AnalyticsTracker>
) : AnalyticsTracker, AppStateListener {

  private val ignoredEvents: Set<String> = setOf()

  init {
    trackers.forEach {
      // Only looks up each tracker's class
      it.javaClass
    }
  }

  override fun updateCustomProps(customProps: Set<CustomProps>) {
    trackers.forEach { tracker -> tracker.updateCustomProps(customProps) }
  }

  override fun trackEvent(event: AnalyticsEvent) {
    // A name found here returns before any logging or forwarding happens.
    if (event.name in ignoredEvents) {
      return
    }
    dl.a_2.a.u("AppTracker").a("Tracking event `${event.name}`")
    // Props are joined as one "key: value" line each, logged before any tracker receives the
    // event.
    dl.a_2.a.u("AppTracker").p(event.props.map { entry -> "${entry.key}: ${entry.value}\n" }.joinToString(""))
    trackers.filter {
      it is AmplitudeTracker || event.name == "view_tc"
    }.forEach { tracker ->
      tracker.trackEvent(event)
    }
  }

  override fun updateSubscription(customProps: Map<String, String>, subscriptionStatus: String, subscriptionPlan: String) =
    trackers.forEach { it.updateSubscription(customProps, subscriptionStatus, subscriptionPlan) }

  override fun identify(identity: UserIdentity) =
    trackers.forEach { tracker -> tracker.identify(identity) }
}
