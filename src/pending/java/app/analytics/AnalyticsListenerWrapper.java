/*
 * Thin wrapper that forwards event logging, listener registration and user-property updates to the
 * V0_2 instance given at construction, so callers use named methods instead of its members.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.V0_2;
import com.google.android.gms.measurement.internal.D3_2;

public class AnalyticsListenerWrapper {

    public interface AnalyticsListener extends D3_2 {
    }

    private final V0_2 measurement;

    public AnalyticsListenerWrapper(V0_2 measurement) {
        this.measurement = measurement;
    }

    public void logEvent(String event, String source, Bundle params) {
        this.measurement.A(event, source, params);
    }

    public void registerListener(AnalyticsListener listener) {
        this.measurement.p(listener);
    }

    public void setUserProperty(String property, String source, Object value) {
        // The fourth argument is fixed at true; callers cannot change it.
        this.measurement.u(property, source, value, true);
    }
}
