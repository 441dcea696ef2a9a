/*
 * Turns plan tiers into the fixed strings sent with analytics, and records an "action_tap" event
 * carrying the screen, option and action through the given event sink.
 */
package app.analytics.plan;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.analytics.EventSink2;
import app.cache2.AnalyticsEvent;

public abstract class PlanTrackingKt {
    private static final void logActionTap(EventSink2 eventTracker, String screen, String option, String action) {
        // Builds the three-entry payload under fixed keys, e.g. screen "plans", option "pro",
        // action "upgrade" gives {screen=plans, option=pro, action=upgrade}.
        Map map = MapsKt.mapOf(TuplesKt.to("screen", screen), TuplesKt.to("option", option), TuplesKt.to("action", action));
        eventTracker.track(new AnalyticsEvent("action_tap", map));
    }

    public static final String planName(PlanType planType) {
        return toWireName(planType);
    }

    private static final String toWireName(PlanType planType) {
        // A null planType makes the switch throw NullPointerException. The default branch throws
        // for any constant not listed, so a new PlanType needs its own case here.
        switch (planType) {
            case Starter:
                return "wfm-starter";
            case Pro:
                return "wfm-pro";
            case Enterprise:
                return "wfm-enterprise";
            case Unknown:
                return "none";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final void trackPlanAction(EventSink2 eventTracker, String screen, String option, String action) {
        logActionTap(eventTracker, screen, option, action);
    }
}
