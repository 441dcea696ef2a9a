/*
 * Base for Binder client proxies. It holds the remote IBinder and an interface descriptor. A
 * subclass gets a request parcel that already carries the descriptor token and writes its
 * arguments. It then passes the parcel to transactAndRead, which waits and checks the reply for a
 * remote exception, or to transactOneway, which sends without a reply. Both recycle the request
 * parcel, so it must not be touched after the call.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class ProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected ProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The interface token comes first, so the receiving stub can check the caller targets the
        // same descriptor before reading any arguments.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final void transactAndRead(int code, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                // Flag 0 makes this a blocking call that fills the reply parcel.
                this.binder.transact(code, parcel, obtain, 0);
                // Rethrows any exception the remote side wrote into the reply, so remote failures
                // surface on the calling thread.
                obtain.readException();
            } finally {
                // Both parcels are recycled even when transact throws, so callers must not reuse
                // the request parcel afterward.
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected final void transactOneway(int code, Parcel parcel) {
        try {
            try {
                // A null reply parcel means there is nothing to read back and no remote exception
                // to check.
                this.binder.transact(code, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions such as RemoteException on without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
