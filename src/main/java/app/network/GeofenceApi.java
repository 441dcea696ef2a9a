/*
 * Declares the geofence network calls, returning RxJava results. Its static helper defaults one
 * argument of checkIfInsideGeofence, chosen by a bit mask, and then delegates to the given
 * GeofenceApi.
 */
package app.network;

import app.access.Organization;
import app.timecard9.TimeCard;

import app.model.GeofenceStatus;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface GeofenceApi {

    Completable getGeofenceState(int workSiteId);

    void clearGeofences();

    Single<kotlin.Result<app.timecard9.TimeCardExitGeofence>> observeGeofence(TimeCard timeCard, Organization organization);

    Single<GeofenceStatus> checkIfInsideGeofence(int workSiteId, double latitude, boolean longitude);


    abstract class GeofenceApiDefaults {
        public static Single<GeofenceStatus> checkIfInsideGeofence(final GeofenceApi api, int workSiteId, double lat, boolean lon, int mask, Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                                "function: checkIfInsideGeofence");
            }
            // Only mask bit 4 is checked, and it resets lon to false. Any other bits are ignored,
            // so mask 0 sends lon as given.
            if ((mask & 4) != 0) {
                lon = false;
            }
            return api.checkIfInsideGeofence(workSiteId, lat, lon);
        }
    }
}
