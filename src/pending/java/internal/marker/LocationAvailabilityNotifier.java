/*
 * Listener notifier carrying one LocationAvailability, created by LocationCallbackDispatcher and
 * run against the listener to call its onLocationAvailability; the listener must be a
 * LocationUpdatesCallback.
 */
package internal.marker;

import com.google.android.gms.common.api.internal.c_2;
import com.google.android.gms.location.LocationAvailability;

import locationapi.LocationUpdatesCallback;

final class LocationAvailabilityNotifier implements c_2.b_2 {
    final LocationAvailability availability;

    LocationAvailabilityNotifier(LocationCallbackDispatcher locationCallbackDispatcher, LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void a(Object listener) {
        ((LocationUpdatesCallback)listener).onLocationAvailability(this.availability);
    }

    @Override
    public final void b() {
    }
}
