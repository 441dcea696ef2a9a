/*
 * Builds a short text label from the location permission state and the current location provider.
 */
package app.di7;

import android.content.Context;

import app.background.DeviceStatusKt;

public abstract class PermissionLabel {
    public static final String describe(Context ctx) {
        return describeStatus(ctx);
    }

    /**
     * The result has the form status:PROVIDER, for example "denied:" followed by the enum name
     * from getLocationProvider when foreground permission is missing.
     */
    private static final String describeStatus(Context ctx) {
        // foreground permission only (background = false)
        return (DeviceStatusKt.hasLocationPermission(ctx, false) ? "authorized" : "denied") + ":" + DeviceStatusKt.getLocationProvider(ctx).name();
    }
}
