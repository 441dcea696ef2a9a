/*
 * Incoming Binder side of the location status callback: transaction 1 reads a Status, then a
 * Location, and passes both to the subclass's onLocationStatus.
 */
package internal.marker;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusStub extends InterfaceStub implements LocationStatusCallback {
    public LocationStatusStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply, int flags) {
        switch (transactionCode) {
            case 1:
                Status status = (Status) ClockViewState.readParcelable(data, Status.CREATOR);
                Location location = (Location) ClockViewState.readParcelable(data, Location.CREATOR);

                ClockViewState.finishRead(data);
                onLocationStatus(status, location);
                break;

            // Other codes return false and are reported as unhandled; the reply parcel is never
            // written.
            default:
                return false;
        }

        return true;
    }
}
