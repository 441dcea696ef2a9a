/*
 * Hands out DataStoreModule's JsonConfig through one shared factory, passing each result through a
 * null check; get builds it anew through newInstance on every call, so nothing is cached here.
 */
package app.di15;

import json.JsonConfig;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ScheduleProvider implements Provider<JsonConfig> {
    @Override
    public JsonConfig get() {
        return newInstance();
    }

    public static ScheduleProvider create() {
        // The factory is a lazy singleton; each get() still calls the module again.
        return SingletonHolder.INSTANCE;
    }

    public static JsonConfig newInstance() {
        // A null from the module makes checkNotNullFromProvides throw instead of returning it.
        return (JsonConfig) Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideJsonConfig());
    }

    private static final class SingletonHolder {
        private static final ScheduleProvider INSTANCE = new ScheduleProvider();
    }
}
