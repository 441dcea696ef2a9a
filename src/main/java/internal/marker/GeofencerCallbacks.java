/*
 * Receives geofence add and remove outcomes, each as an integer status plus either the affected
 * ids or the PendingIntent.
 */
package internal.marker;

import android.app.PendingIntent;
import android.os.IInterface;

public interface GeofencerCallbacks extends IInterface {
    void onAddGeofencesResult(int geofenceStatus, String[] geofences);

    void onRemoveGeofencesPendingIntentResult(int removeGeofencesStatus, PendingIntent removeGeofencesIntent);

    void onRemoveGeofencesIdsResult(int removeGeofencesStatus, String[] removeGeofences);
}
