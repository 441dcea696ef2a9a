package app.session;

import app.mirazo.FragmentAnalyticsCallbacks;

import callbacks2.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands MiraZoModule's result through Preconditions.d and casts it back to
 * FragmentAnalyticsCallbacks.
 */
public abstract class SessionModule implements Factory {
    public static FragmentAnalyticsCallbacks provideSession(Dispatcher dispatcher) {
        return (FragmentAnalyticsCallbacks) Preconditions.checkNotNullFromProvides(MiraZoModule.INSTANCE.provideFragmentAnalyticsCallbacks(dispatcher));
    }
}
