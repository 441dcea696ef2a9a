/*
 * Supplies the LocationSettingsRequest a LocationSettingsCheck is given.
 */
package app.location.permission;

import com.google.android.gms.location.LocationSettingsRequest;

public interface RequestSource {
    LocationSettingsRequest request();
}
