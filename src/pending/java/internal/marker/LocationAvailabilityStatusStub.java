/*
 * Incoming Binder side of the availability-status callback: transaction code 1 reads a Status and
 * then a LocationAvailability from the parcel and passes both to onLocationAvailabilityStatus,
 * which subclasses implement.
 */
package internal.marker;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public abstract class LocationAvailabilityStatusStub extends InterfaceStub implements LocationAvailabilityStatusCallback {
    public LocationAvailabilityStatusStub() {
        super("com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply, int flags) {
        switch (transactionCode) {
            case 1:
                Status status = (Status) ClockViewState.readParcelable(data, Status.CREATOR);
                LocationAvailability locationAvailability = (LocationAvailability) ClockViewState.readParcelable(data, LocationAvailability.CREATOR);

                ClockViewState.finishRead(data);
                onLocationAvailabilityStatus(status, locationAvailability);
                break;

            // Any other code returns false, which onTransact reports as an unhandled transaction;
            // no reply is written.
            default:
                return false;
        }

        return true;
    }
}
