/*
 * Receives a Status together with a LocationAvailability, delivered as a pair by
 * LocationAvailabilityStatusStub from transaction code 1.
 */
package internal.marker;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public interface LocationAvailabilityStatusCallback extends IInterface {
    void onLocationAvailabilityStatus(Status status, LocationAvailability availability);
}
