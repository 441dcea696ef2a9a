/*
 * Shared, lazily created Dagger factory whose get builds a new GeofenceEntryMapper on every call;
 * createMap does the same construction without needing the provider instance.
 */
package activity.mapper;

import dagger.internal.Factory;

public final class MapProvider implements Factory {

    private abstract static class MapHolder {
        private static final MapProvider INSTANCE = new MapProvider();
    }

    public static MapProvider create() {
        return MapHolder.INSTANCE;
    }

    @Override
    public GeofenceEntryMapper get() {
        return MapProvider.createMap();
    }

    public static GeofenceEntryMapper createMap() {
        return new GeofenceEntryMapper();
    }
}
