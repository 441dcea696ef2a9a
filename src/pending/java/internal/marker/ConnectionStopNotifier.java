/*
 * Listener notifier posted by LocationCallbackDispatcher.onStopped: when run with a listener it
 * does not call the listener but asks the dispatcher's ListenerHolderProvider to unregister, and b
 * does nothing.
 */
package internal.marker;

import com.google.android.gms.common.api.internal.c_2;

import locationapi.LocationUpdatesCallback;

final class ConnectionStopNotifier implements c_2.b_2 {
    final LocationCallbackDispatcher dispatcher;

    ConnectionStopNotifier(LocationCallbackDispatcher locationCallbackDispatcher) {
        this.dispatcher = locationCallbackDispatcher;
    }

    @Override
    public final void a(Object listener) {
        LocationUpdatesCallback callback = (LocationUpdatesCallback) listener;
        this.dispatcher.getHolderProvider().unregister();
    }

    @Override
    public final void b() {
    }
}
