package app.network;

import app.access.Organization;
import app.timecard9.TimeCard;

import gj.c_2;
import gj.v_2;

public interface GeofenceApi {

    c_2 getGeofenceState(int workSiteId);

    void clearGeofences();

    v_2 observeGeofence(TimeCard timeCard, Organization organization);

    v_2 checkIfInsideGeofence(int workSiteId, double latitude, boolean longitude);


    abstract class GeofenceApiDefaults {
        /**
         * Bit 4 of mask forces lon to false, and no other bit has an effect. A non-null last
         * argument always throws before the call.
         */
        public static v_2 checkIfInsideGeofence(final GeofenceApi api, int workSiteId, double lat, boolean lon, int mask, Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                                "function: checkIfInsideGeofence");
            }
            if ((mask & 4) != 0) {
                lon = false;
            }
            return api.checkIfInsideGeofence(workSiteId, lat, lon);
        }
    }
}
