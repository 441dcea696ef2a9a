/*
 * Creates a new LocationClient from the context, looper, client settings and both connection
 * callbacks passed to a, so each call returns a fresh instance.
 */
package internal.marker;

import android.content.Context;
import android.os.Looper;

import apiinternal.ConnectionFailureListener;
import apiinternal.ConnectionListener;
import common.ClientConfig;

final class LocationClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, ClientConfig clientSettings, Object options, ConnectionListener connectedCallbacks, ConnectionFailureListener connectionFailedCallbacks) {
        com.google.android.gms.common.api.a_2.d_2.a_3 apiOptions = (com.google.android.gms.common.api.a_2.d_2.a_3) options;
        return new LocationClient(context, looper, clientSettings, connectedCallbacks, connectionFailedCallbacks);
    }
}
