/*
 * Builds a new TimeCardUpdatesStream around a TimeCardSync each time get runs; the TimeCardSync
 * comes from the delegate provider, and the static method builds the stream from an instance
 * passed in directly.
 */
package app.clockin2;

import app.di.timecard.TimeCardSync;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory {

    private final javax.inject.Provider delegate;

    public ConfigProvider(javax.inject.Provider stream) {
        this.delegate = stream;
    }

    public static ConfigProvider create(javax.inject.Provider stream) {
        return new ConfigProvider(stream);
    }

    public static TimeCardUpdatesStream provideConfig(TimeCardSync stream) {
        return new TimeCardUpdatesStream(stream);
    }

    @Override
    public TimeCardUpdatesStream get() {
        return provideConfig((TimeCardSync) delegate.get());
    }
}
