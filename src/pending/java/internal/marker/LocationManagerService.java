/*
 * Declares the remote location manager operations that LocationManagerProxy turns into Binder
 * transactions. Most calls return nothing, and where a callback argument is given, outcomes come
 * back through it. Only getLocationAvailability and getLastLocation return data, and the two
 * provider calls return a CancellationHandle.
 */
package internal.marker;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import apiinternal.StatusCallback;
import common.CancellationHandle;
import locationapi.ActivityUpdatesRequest;
import locationapi.CallbackUpdatesRequest;
import locationapi.GeofenceRequest;
import locationapi.IntentUpdatesRequest;
import locationapi.ListenerUpdatesRequest;
import locationapi.LocationQuery;
import locationapi.ProviderRequest;
import locationapi.SettingsUpdateRequest;

public interface LocationManagerService extends IInterface {
    void requestLocationUpdatesWithIntent(IntentUpdatesRequest request, PendingIntent pendingIntent, StatusCallback callback);

    /**
     * Takes the PendingIntent first, unlike requestLocationUpdatesWithIntent.
     */
    void requestLocationSettingsUpdates(PendingIntent pendingIntent, SettingsUpdateRequest request, StatusCallback callback);

    void setMockLocation(Location location);

    void requestLocationUpdatesWithListener(ListenerUpdatesRequest request, UpdateCallback callback, String tag);

    void requestLocationUpdatesWithCallback(CallbackUpdatesRequest request, LocationReceiver receiver);

    void removeLocationUpdates(LocationReceiver receiver, StatusCallback callback);

    /**
     * Results come back on the GeofencerCallbacks object passed in.
     */
    void addGeofences(GeofenceRequest request, PendingIntent pendingIntent, GeofencerCallbacks callbacks);

    void getCurrentLocation(LocationQuery query, LocationStatusCallback callback);

    /**
     * ActivityRequestOperation calls this with arguments it has already null-checked.
     */
    void requestActivityUpdates(ActivityUpdatesRequest request, PendingIntent pendingIntent, StatusCallback callback);

    /**
     * The flag crosses the wire as an int.
     */
    void setMockMode(boolean mockMode, StatusCallback callback);

    void removeGeofencesByIntent(RemovalRequest request, GeofencerCallbacks callbacks);

    void requestLocationUpdates(LocationReceiver request, LocationRequest locationRequest, StatusCallback callback);

    void removeGeofences(GeofenceRequest request, PendingIntent pendingIntent, StatusCallback callback);

    void flushLocations(LocationQuery tickoutFilter, LocationReceiver callback);

    void requestLocationSettings(SettingsRequest request);

    /**
     * Synchronous query; the proxy blocks for the reply.
     */
    LocationAvailability getLocationAvailability(String packageName);

    void setLocationEnabled(boolean enabled);

    void removeActivityUpdates(RemovalRequest request, StatusCallback callback);

    void injectLocation(Location location, StatusCallback callback);

    /**
     * No callback argument, so callers get no status for this removal.
     */
    void removeLocationUpdatesByIntent(PendingIntent pendingIntent);

    void removeActivityUpdatesByIntent(PendingIntent pendingIntent, StatusCallback callback);

    void removeActivityUpdatesWithIntent(PendingIntent pendingIntent, StatusCallback callback);

    /**
     * Returns a handle built from a binder in the service's reply.
     */
    CancellationHandle getLocationSourceProvider(ProviderRequest request, LocationStatusCallback callback);

    CancellationHandle getLocationProviderBinder(ProviderRequest request, LocationReceiver callback);

    void requestLocationCheck(LocationCheckCallback callback);

    void getLastLocationCallback(LastLocationRequest request);

    /**
     * Synchronous: returns the Location read from the service's reply.
     */
    Location getLastLocation();
}
