/*
 * Dagger factory whose get builds a new LastLocationMapper each call, so the mapper's map
 * construction and enum-coverage check run again every time; the provider itself is a lazy
 * singleton.
 */
package activity.mapper;

import dagger.internal.Factory;

public final class LastLocationMapperProvider implements Factory {

    private abstract static class LastLocationMapperHolder {
        private static final LastLocationMapperProvider INSTANCE = new LastLocationMapperProvider();
    }

    public static LastLocationMapperProvider create() {
        return LastLocationMapperHolder.INSTANCE;
    }

    @Override
    public LastLocationMapper get() {
        return LastLocationMapperProvider.createMapper();
    }

    public static LastLocationMapper createMapper() {
        return new LastLocationMapper();
    }
}
