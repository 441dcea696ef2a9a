/*
 * Receives location callbacks and posts each one, as a notifier object, to whatever listener
 * holder its ListenerHolderProvider returns at that moment; a stop signal posts a notifier that
 * unregisters through the provider.
 */
package internal.marker;

import com.google.android.gms.common.api.internal.c_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import locationapi.LocationCallbackStub;

final class LocationCallbackDispatcher extends LocationCallbackStub {
    private final ListenerHolderProvider holderProvider;

    LocationCallbackDispatcher(ListenerHolderProvider holderProvider) {
        this.holderProvider = holderProvider;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        this.holderProvider.getListenerHolder().c(
                new LocationAvailabilityNotifier(this, availability)
        );
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        this.holderProvider.getListenerHolder().c(
                new LocationResultNotifier(this, result)
        );
    }

    final void clearListener() {
        this.holderProvider.getListenerHolder().a();
    }

    final ListenerHolderProvider getHolderProvider() {
        return this.holderProvider;
    }

    /**
     * Replaces the provider's holder and returns this so the call can be chained; with a
     * ListenerRegistration provider, a() is called on the old holder when the new one differs.
     */
    final LocationCallbackDispatcher withListener(c_2 listenerHolder) {
        this.holderProvider.setListenerHolder(listenerHolder);

        return this;
    }

    /**
     * Does not unregister here: the posted ConnectionStopNotifier calls unregister on the provider
     * when it runs.
     */
    @Override
    public final void onStopped() {
        this.holderProvider.getListenerHolder().c(
                new ConnectionStopNotifier(this)
        );
    }
}
