package app.di7;

import android.content.Context;

import app.background.DeviceStatusKt;

public abstract class PermissionLabel {
    /**
     * Returns "authorized" or "denied", then a colon, then the name() of the location provider,
     * e.g. "denied:" followed by that name.
     */
    public static final String describe(Context ctx) {
        return describeStatus(ctx);
    }

    private static final String describeStatus(Context ctx) {
        // default-arguments overload: mask 1 keeps the flag's default value
        return (DeviceStatusKt.hasLocationPermission(ctx, false, 1, null) ? "authorized" : "denied") + ":" + DeviceStatusKt.getLocationProvider(ctx).name();
    }
}
