/*
 * Client-side proxy for the remote location manager service: each method fills a fresh parcel from
 * newRequest with its arguments and sends it under a fixed transaction code, using call, or
 * callForReply when a value comes back. The order of the writes in each method is the wire format,
 * so it must match the order in which the service reads them. Methods that return a value read it
 * from the reply and then recycle the reply.
 */
package internal.marker;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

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

public final class LocationManagerProxy extends CheckListState implements LocationManagerService {
    LocationManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    /**
     * Sends request, PendingIntent and status callback as transaction 72; the outcome arrives
     * through the callback, not a return value.
     */
    @Override
    public final void requestLocationUpdatesWithIntent(IntentUpdatesRequest request, PendingIntent pendingIntent, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeParcelable(data, pendingIntent);
        ClockViewState.writeInterface(data, callback);
        this.call(72, data);
    }

    /**
     * Unlike most calls here, the PendingIntent is written before the request, following the
     * parameter order; transaction 79.
     */
    @Override
    public final void requestLocationSettingsUpdates(PendingIntent pendingIntent, SettingsUpdateRequest request, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, pendingIntent);
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeInterface(data, callback);
        this.call(79, data);
    }

    /**
     * Only the location is sent, with no callback, so the caller gets no status for transaction
     * 13.
     */
    @Override
    public final void setMockLocation(Location location) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, location);
        this.call(13, data);
    }

    @Override
    public final void requestLocationUpdatesWithListener(ListenerUpdatesRequest request, UpdateCallback callback, String tag) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeInterface(data, callback);
        data.writeString((String) null);
        this.call(63, data);
    }

    /**
     * The receiver is written as a parcelable rather than with writeInterface, right after the
     * request; transaction 91.
     */
    @Override
    public final void requestLocationUpdatesWithCallback(CallbackUpdatesRequest request, LocationReceiver receiver) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeParcelable(data, receiver);
        this.call(91, data);
    }

    /**
     * Sends the same LocationReceiver type that requestLocationUpdates sends under 88, with a
     * status callback, as transaction 89.
     */
    @Override
    public final void removeLocationUpdates(LocationReceiver receiver, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, receiver);
        ClockViewState.writeInterface(data, callback);
        this.call(89, data);
    }

    /**
     * Results come back to the GeofencerCallbacks object, whose stub side decodes codes 1 to 3;
     * transaction 57.
     */
    @Override
    public final void addGeofences(GeofenceRequest request, PendingIntent pendingIntent, GeofencerCallbacks callbacks) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeParcelable(data, pendingIntent);
        ClockViewState.writeInterface(data, callbacks);
        this.call(57, data);
    }

    /**
     * The answer arrives through the LocationStatusCallback, which LocationStatusStub decodes as a
     * Status and a Location; transaction 82.
     */
    @Override
    public final void getCurrentLocation(LocationQuery query, LocationStatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, query);
        ClockViewState.writeInterface(data, callback);
        this.call(82, data);
    }

    /**
     * Called by ActivityRequestOperation after its null checks; request, intent and callback go
     * out in that order as transaction 70.
     */
    @Override
    public final void requestActivityUpdates(ActivityUpdatesRequest request, PendingIntent pendingIntent, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeParcelable(data, pendingIntent);
        ClockViewState.writeInterface(data, callback);
        this.call(70, data);
    }

    /**
     * The boolean travels as an int, 1 for true and 0 for false, followed by the callback;
     * transaction 84.
     */
    @Override
    public final void setMockMode(boolean mockMode, StatusCallback callback) {
        Parcel data = this.newRequest();
        int flags = ClockViewState.writeFlags;
        data.writeInt(mockMode?1:0);
        ClockViewState.writeInterface(data, callback);
        this.call(84, data);
    }

    /**
     * A RemovalRequest with geofencer callbacks as transaction 74, so the result arrives through
     * one of the GeofencerCallbacks methods.
     */
    @Override
    public final void removeGeofencesByIntent(RemovalRequest request, GeofencerCallbacks callbacks) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeInterface(data, callbacks);
        this.call(74, data);
    }

    /**
     * Receiver is written before the LocationRequest, then the status callback, as transaction 88.
     */
    @Override
    public final void requestLocationUpdates(LocationReceiver receiver, LocationRequest locationRequest, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, receiver);
        ClockViewState.writeParcelable(data, locationRequest);
        ClockViewState.writeInterface(data, callback);
        this.call(88, data);
    }

    /**
     * Same argument layout as addGeofences but with a StatusCallback in place of geofencer
     * callbacks; transaction 97.
     */
    @Override
    public final void removeGeofences(GeofenceRequest request, PendingIntent pendingIntent, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeParcelable(data, pendingIntent);
        ClockViewState.writeInterface(data, callback);
        this.call(97, data);
    }

    @Override
    public final void flushLocations(LocationQuery query, LocationReceiver receiver) {
        Parcel parcel = newRequest();

        ClockViewState.writeParcelable(parcel, query);
        ClockViewState.writeParcelable(parcel, receiver);

        call(90, parcel);
    }

    @Override
    public final void requestLocationSettings(SettingsRequest request) {
        Parcel parcel = newRequest();

        ClockViewState.writeParcelable(parcel, request);

        call(59, parcel);
    }

    /**
     * Blocks on transaction 34 with the package name as the only argument; the
     * LocationAvailability must be read before the reply is recycled.
     */
    @Override
    public final LocationAvailability getLocationAvailability(String packageName) {
        final Parcel parcel = newRequest();
        parcel.writeString(packageName);

        Parcel reply = callForReply(34, parcel);
        LocationAvailability result = (LocationAvailability) ClockViewState.readParcelable(reply, LocationAvailability.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Sends the flag as 1 or 0 under transaction 12, with no callback and no reply.
     */
    @Override
    public final void setLocationEnabled(boolean enabled) {
        Parcel parcel = newRequest();

        int flags = ClockViewState.writeFlags;
        parcel.writeInt(enabled ? 1 : 0);

        call(12, parcel);
    }

    /**
     * RemovalRequest plus status callback under transaction 98, the same request type that
     * removeGeofencesByIntent sends under 74.
     */
    @Override
    public final void removeActivityUpdates(RemovalRequest request, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeInterface(data, callback);
        this.call(98, data);
    }

    /**
     * Sends the location with a status callback as transaction 85, unlike setMockLocation, which
     * sends a location alone.
     */
    @Override
    public final void injectLocation(Location location, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, location);
        ClockViewState.writeInterface(data, callback);
        this.call(85, data);
    }

    /**
     * PendingIntent only, transaction 6, so the caller gets no status back.
     */
    @Override
    public final void removeLocationUpdatesByIntent(PendingIntent pendingIntent) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, pendingIntent);
        this.call(6, data);
    }

    /**
     * Codes 69 and 73 carry identical arguments, a PendingIntent and a status callback; only the
     * transaction code tells the service which operation is meant.
     */
    @Override
    public final void removeActivityUpdatesByIntent(PendingIntent pendingIntent, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, pendingIntent);
        ClockViewState.writeInterface(data, callback);
        this.call(69, data);
    }

    @Override
    public final void removeActivityUpdatesWithIntent(PendingIntent pendingIntent, StatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, pendingIntent);
        ClockViewState.writeInterface(data, callback);
        this.call(73, data);
    }

    /**
     * Blocks on transaction 87 and wraps the binder read from the reply in a CancellationHandle;
     * the reply is recycled only after the binder is read.
     */
    @Override
    public final CancellationHandle getLocationSourceProvider(ProviderRequest request, LocationStatusCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        ClockViewState.writeInterface(data, callback);
        Parcel reply = this.callForReply(87, data);
        CancellationHandle handle = CancellationHandle.Factory.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    /**
     * Same as getLocationSourceProvider, except the callback is a LocationReceiver written as a
     * parcelable; transaction 92.
     */
    @Override
    public final CancellationHandle getLocationProviderBinder(ProviderRequest request, LocationReceiver callback) {
        Parcel parcel = newRequest();

        ClockViewState.writeParcelable(parcel, request);
        ClockViewState.writeParcelable(parcel, callback);

        Parcel result = callForReply(92, parcel);
        CancellationHandle binder = CancellationHandle.Factory.fromBinder(result.readStrongBinder());
        result.recycle();
        return binder;
    }

    @Override
    public final void requestLocationCheck(LocationCheckCallback callback) {
        Parcel data = this.newRequest();
        ClockViewState.writeInterface(data, callback);
        this.call(67, data);
    }

    @Override
    public final void getLastLocationCallback(LastLocationRequest request) {
        Parcel data = this.newRequest();
        ClockViewState.writeParcelable(data, request);
        this.call(75, data);
    }

    /**
     * Sends no arguments of its own under transaction 7 and returns the Location read from the
     * reply before recycling it.
     */
    @Override
    public final Location getLastLocation() {
        Parcel reply = this.callForReply(7, this.newRequest());
        Location location = (Location)ClockViewState.readParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }
}
