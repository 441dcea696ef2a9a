package app.session;

import android.app.Application;

import app.mirazo.FragmentAnalyticsCallbacks;

import callbacks2.ActivityAnalyticsCallbacks;

import ui.e_2;
import ui.i_2;

public abstract class CacheModule implements e_2 {
    public static ActivityAnalyticsCallbacks provideCache(Application application, FragmentAnalyticsCallbacks session) {
        // The session argument is passed unchanged to MiraZoModule, and the value returned
        // by i_2.d is cast back to ActivityAnalyticsCallbacks.
        return (ActivityAnalyticsCallbacks) i_2.d(MiraZoModule.INSTANCE.provideActivityAnalyticsCallbacks(application, session));
    }
}
