/*
 * Dagger factory that builds a MeerkatDelegate from fourteen injected providers. The constructor
 * or create() stores the providers. get() asks each provider for its value, casts it to the
 * matching constructor parameter type and passes all of them through newInstance, so every get()
 * call constructs a new delegate. newInstance can also be called directly with dependencies that
 * are already built, skipping the providers.
 */
package app.di7;

import android.app.Application;

import app.auth.storage.EmployeeCache;
import app.cache.AppStateNotifier;
import app.cache.DeviceIdPreference;
import app.clockin2.AutoClockIn;
import app.clockin2.AutoClockInCanceller;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TrackingSession;
import app.geofence2.GeofencingManager;
import app.logging.Tracker;
import app.schedule.di.RuleGroupCache;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppModuleFactory implements Factory {
    /**
     * Field names do not say what each provider yields; the type comes from the field's slot.
     * storageConfigProvider supplies the AppStateNotifier, cacheStoreProvider the
     * GeofenceSessionPausePref, cacheProvider the GeofenceSessionAnalytics and clientProvider the
     * Tracker, as the casts in get() show.
     */
    private final Provider analyticsProvider;
    private final Provider applicationProvider;
    private final Provider autoClockInCancellerProvider;
    private final Provider autoClockInProvider;
    private final Provider cacheProvider;
    private final Provider cacheStoreProvider;
    private final Provider clientProvider;
    private final Provider clockProvider;
    private final Provider databaseProvider;
    private final Provider fileSystemProvider;
    private final Provider networkProvider;
    private final Provider settingsProvider;
    private final Provider storageConfigProvider;
    private final Provider storageProvider;

    /**
     * Argument order must match the parameter order of newInstance: provider is the Application,
     * provider2 the AppStateNotifier, and so on through provider14 for the AutoClockInCanceller. A
     * provider in the wrong slot still compiles, but get() then fails with ClassCastException.
     */
    public AppModuleFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14) {
        this.applicationProvider = provider;
        this.storageConfigProvider = provider2;
        this.cacheStoreProvider = provider3;
        this.fileSystemProvider = provider4;
        this.clockProvider = provider5;
        this.settingsProvider = provider6;
        this.networkProvider = provider7;
        this.databaseProvider = provider8;
        this.analyticsProvider = provider9;
        this.cacheProvider = provider10;
        this.clientProvider = provider11;
        this.storageProvider = provider12;
        this.autoClockInProvider = provider13;
        this.autoClockInCancellerProvider = provider14;
    }

    /**
     * Static entry point used in place of the constructor, with the same argument order.
     */
    public static AppModuleFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14) {
        return new AppModuleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * Builds the delegate directly from resolved instances, with no provider lookup.
     */
    public static MeerkatDelegate newInstance(Application application, AppStateNotifier appStateNotifier, GeofenceSessionPausePref geofenceSessionPausePref, DeviceIdPreference deviceIdPreference, TrackingSession trackingSession, GeofencingManager geofencingManager, CurrentTimeCardCache currentTimeCardCache, EmployeeCache employeeCache, RuleGroupCache ruleGroupCache, GeofenceSessionAnalytics geofenceSessionAnalytics, Tracker tracker, StorageComponent storageComponent, AutoClockIn autoClockIn, AutoClockInCanceller autoClockInCanceller) {
        return new MeerkatDelegate(application, appStateNotifier, geofenceSessionPausePref, deviceIdPreference, trackingSession, geofencingManager, currentTimeCardCache, employeeCache, ruleGroupCache, geofenceSessionAnalytics, tracker, storageComponent, autoClockIn, autoClockInCanceller);
    }

    @Override
    public MeerkatDelegate get() {
        // On every call each provider is read once, in parameter order. If any provider returns an
        // object of the wrong type, the cast throws before the delegate exists.
        return newInstance((Application) this.applicationProvider.get(), (AppStateNotifier) this.storageConfigProvider.get(), (GeofenceSessionPausePref) this.cacheStoreProvider.get(), (DeviceIdPreference) this.fileSystemProvider.get(), (TrackingSession) this.clockProvider.get(), (GeofencingManager) this.settingsProvider.get(), (CurrentTimeCardCache) this.networkProvider.get(), (EmployeeCache) this.databaseProvider.get(), (RuleGroupCache) this.analyticsProvider.get(), (GeofenceSessionAnalytics) this.cacheProvider.get(), (Tracker) this.clientProvider.get(), (StorageComponent) this.storageProvider.get(), (AutoClockIn) this.autoClockInProvider.get(), (AutoClockInCanceller) this.autoClockInCancellerProvider.get());
    }
}
