package internal.marker;

import com.google.android.gms.common.api.internal.c_2;

import tasks.TaskSource;

/**
 * Callback of {@link ListenerRegistration} that connects a listener to a location client.
 */
interface ClientConnector {
    /**
     * registered is the flag read together with the key, not a live value.
     */
    void connect(LocationClient client, c_2.a_2 holder, boolean registered, TaskSource resultProvider);
}
