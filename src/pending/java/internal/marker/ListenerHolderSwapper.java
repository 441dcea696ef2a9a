/*
 * Receives listener updates and posts each one, wrapped in a ListenerUpdateNotifier, to its
 * current listener holder, which can be swapped under the object's lock.
 */
package internal.marker;

import com.google.android.gms.common.api.internal.c_2;

import locationapi.ListenerUpdate;
import locationapi.ListenerUpdateStub;

final class ListenerHolderSwapper extends ListenerUpdateStub {

    ListenerHolderSwapper(c_2 listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    private c_2 listenerHolder;

    /**
     * Replaces the listener holder, clearing the previous one.
     */
    final synchronized void replaceListener(c_2 listenerHolder) {
        // Passing the current holder again does nothing, so a() is not called on it.
        if (this.listenerHolder != listenerHolder) {
            this.listenerHolder.a();
            this.listenerHolder = listenerHolder;
        }
    }

    @Override
    public final void onUpdate(ListenerUpdate request) {
        c_2 listenerHolder;
        // Only the read of the field is locked; c() runs outside the lock, so posting an update
        // does not block replaceListener.
        synchronized (this) {
            listenerHolder = this.listenerHolder;
        }
        listenerHolder.c(
                new ListenerUpdateNotifier(this, request)
        );
    }

    final synchronized void release() {
        listenerHolder.a();
    }
}
