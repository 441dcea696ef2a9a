/*
 * Binder base for the callback stubs in this package: the constructor registers the object under
 * its descriptor with attachInterface, and onTransact checks each incoming call before handing it
 * to the subclass's dispatchTransaction.
 */
package internal.marker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base {@link Binder} for callback stubs: checks the interface token and hands transactions
 * to {@link #dispatchTransaction}.
 */
public abstract class InterfaceStub extends Binder implements IInterface {

    protected InterfaceStub(String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected abstract boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply, int transactionFlags);

    @Override
    public final boolean onTransact(int transactionCode, Parcel data, Parcel reply, int transactionFlags) throws RemoteException {
        // Codes above Binder.LAST_CALL_TRANSACTION are framework transactions such as interface
        // queries, so super handles them first; only codes in the user range get the interface
        // token check, which throws a SecurityException on a mismatch.
        if (transactionCode > 16777215) {
            if (super.onTransact(transactionCode, data, reply, transactionFlags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransaction(transactionCode, data, reply, transactionFlags);
    }
}
