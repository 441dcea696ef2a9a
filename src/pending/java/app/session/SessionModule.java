package app.session;

import app.mirazo.FragmentAnalyticsCallbacks;

import callbacks2.Dispatcher;

import ui.e_2;
import ui.i_2;

/**
 * Hands MiraZoModule's result through i_2.d and casts it back to
 * FragmentAnalyticsCallbacks.
 */
public abstract class SessionModule implements e_2 {
    public static FragmentAnalyticsCallbacks provideSession(Dispatcher dispatcher) {
        return (FragmentAnalyticsCallbacks) i_2.d(MiraZoModule.INSTANCE.provideFragmentAnalyticsCallbacks(dispatcher));
    }
}
