package app.clockin2;

import app.di.timecard.TimeCardSync;

import ui.e_2;

public final class ConfigProvider implements e_2 {

    private final Gj.a_2 delegate;

    public ConfigProvider(Gj.a_2 stream) {
        this.delegate = stream;
    }

    public static ConfigProvider create(Gj.a_2 stream) {
        return new ConfigProvider(stream);
    }

    /**
     * Wraps the given TimeCardSync in a new TimeCardUpdatesStream; nothing is cached here.
     */
    public static TimeCardUpdatesStream provideConfig(TimeCardSync stream) {
        return new TimeCardUpdatesStream(stream);
    }

    @Override
    public TimeCardUpdatesStream get() {
        return provideConfig((TimeCardSync) delegate.get());
    }
}
