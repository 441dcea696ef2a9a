package app.wiring

import app.access.SubscriptionState
import app.analytics3.AmplitudeTracker
import app.cache2.AnalyticsEvent
import app.transfer.ReactivationListener

/**
 * Analytics tracker for trial reactivation events.
 * Logs events with status_info containing subscription details.
 */
class ReactivationTracker(private val tracker: AmplitudeTracker) : ReactivationListener {

    /**
     * Logs a reactivate trial completion event.
     *
     * @param subscriptionStatus The current subscription status.
     */
    override fun onTrialComplete(subscriptionStatus: SubscriptionState) {
        val eventName = "reactivate_trial_complete"
        // The whole status map is nested under the single "status_info" key rather than spread
        // into top-level params.
        val statusInfo = subscriptionStatus.toAnalyticsMap()
        val params = mapOf("status_info" to statusInfo)
        tracker.track(AnalyticsEvent(eventName, params))
    }

    /**
     * Logs a reactivate trial modal shown event.
     *
     * @param subscriptionStatus The current subscription status.
     */
    override fun onModalShown(subscriptionStatus: SubscriptionState) {
        // Renaming this event string starts a separate event series in analytics.
        val eventName = "reactivate_trial_modal_shown"
        val statusInfo = subscriptionStatus.toAnalyticsMap()
        val params = mapOf("status_info" to statusInfo)
        tracker.track(AnalyticsEvent(eventName, params))
    }
}
