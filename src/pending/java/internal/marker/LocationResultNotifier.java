/*
 * Listener notifier carrying one LocationResult, posted by
 * LocationCallbackDispatcher.onLocationResult; when run against a listener, which must be a
 * LocationUpdatesCallback, it calls onLocationResult.
 */
package internal.marker;

import com.google.android.gms.common.api.internal.c_2;
import com.google.android.gms.location.LocationResult;

import locationapi.LocationUpdatesCallback;

final class LocationResultNotifier implements c_2.b_2 {
    final LocationResult result;

    LocationResultNotifier(LocationCallbackDispatcher locationCallbackDispatcher, LocationResult locationResult) {
        this.result = locationResult;
    }

    @Override
    public final void a(Object listener) {
        ((LocationUpdatesCallback)listener).onLocationResult(this.result);
    }

    @Override
    public final void b() {
    }
}
