/*
 * Incoming Binder side of the geofencer callbacks: subclasses implement the three result methods,
 * and this stub reads each transaction's arguments from the parcel and calls the matching one.
 */
package internal.marker;

import android.app.PendingIntent;
import android.os.Parcel;

public abstract class GeofencerCallbackStub extends InterfaceStub implements GeofencerCallbacks {

    public GeofencerCallbackStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply, int flags) {
        // Codes map to methods by number: 1 is the add result, 2 the removal by ids, 3 the removal
        // by PendingIntent; each case reads the status int first, and arguments must be read in
        // the order they were written.
        switch (transactionCode) {
            case 1:
                int geofencesStatus = data.readInt();
                String[] geofences = data.createStringArray();

                ClockViewState.finishRead(data);
                onAddGeofencesResult(geofencesStatus, geofences);
                break;

            case 2:
                int removeGeofencesIdsStatus = data.readInt();
                String[] removeGeofencesIds = data.createStringArray();

                ClockViewState.finishRead(data);
                onRemoveGeofencesIdsResult(removeGeofencesIdsStatus, removeGeofencesIds);
                break;

            case 3:
                int removeGeofencesIntentStatus = data.readInt();
                PendingIntent removeGeofencesIntent = (PendingIntent) ClockViewState.readParcelable(data, PendingIntent.CREATOR);

                ClockViewState.finishRead(data);
                onRemoveGeofencesPendingIntentResult(removeGeofencesIntentStatus, removeGeofencesIntent);
                break;

            // Unknown codes return false, so onTransact reports the transaction as unhandled;
            // nothing is written to reply for any code.
            default:
                return false;
        }

        return true;
    }
}
