package app.session;

import android.app.Application;

import app.mirazo.FragmentAnalyticsCallbacks;

import callbacks2.ActivityAnalyticsCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CacheModule implements Factory {
    public static ActivityAnalyticsCallbacks provideCache(Application application, FragmentAnalyticsCallbacks session) {
        // The session argument is passed unchanged to MiraZoModule, and the value returned
        // by Preconditions.d is cast back to ActivityAnalyticsCallbacks.
        return (ActivityAnalyticsCallbacks) Preconditions.checkNotNullFromProvides(MiraZoModule.INSTANCE.provideActivityAnalyticsCallbacks(application, session));
    }
}
