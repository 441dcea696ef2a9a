/*
 * Ties a location listener holder to a client operation: accept takes the holder's key and passes
 * it with the registration flag to the ClientConnector, while unregister clears the flag and asks
 * the owning LocationApiClient to remove the listener by that key.
 */
package internal.marker;

import com.google.android.gms.common.api.internal.c_2;

import apiinternal.RegisterListener;
import tasks.TaskSource;

/**
 * Hands the current listener key to a {@link ClientConnector} and can unregister it again.
 */
final class ListenerRegistration implements RegisterListener, ListenerHolderProvider {
    final LocationApiClient owner;
    private final ClientConnector connector;

    /**
     * Starts true and only unregister sets it to false; accept forwards whatever value it reads at
     * the time of the call.
     */
    private boolean registered;
    private c_2 listenerHolder;

    ListenerRegistration(LocationApiClient owner, c_2 listenerHolder, ClientConnector connector) {
        this.owner = owner;
        this.registered = true;
        this.listenerHolder = listenerHolder;
        this.connector = connector;
    }

    @Override
    public final synchronized void setListenerHolder(c_2 listenerHolder) {
        if (this.listenerHolder != listenerHolder) {
            this.listenerHolder.a();
            this.listenerHolder = listenerHolder;
        }
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        LocationClient locationClient = (LocationClient) client;
        TaskSource source = (TaskSource) taskSource;
        c_2.a_2 key;
        boolean wasRegistered;

        // The key, the flag and the a() call are taken in one locked block, so setListenerHolder
        // cannot swap the holder between them.
        synchronized (this) {
            key = this.listenerHolder.b();
            wasRegistered = this.registered;
            this.listenerHolder.a();
        }

        // No key means there is nothing to connect, so the task completes with false and the
        // connector is never called.
        if (key == null) {
            source.setResult(Boolean.FALSE);
            return;
        }

        connector.connect(locationClient, key, wasRegistered, source);
    }

    @Override
    public final synchronized c_2 getListenerHolder() {
        return listenerHolder;
    }

    @Override
    public final void unregister() {
        c_2.a_2 holder;

        synchronized (this) {
            this.registered = false;
            holder = listenerHolder.b();
        }

        if (holder != null) {
            owner.unregisterListener(holder, 2441);
        }
    }
}
