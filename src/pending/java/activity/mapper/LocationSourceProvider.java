/*
 * Lazily created singleton Dagger factory producing SiteMapper objects; get and createSource both
 * return a new SiteMapper on each call rather than a shared one.
 */
package activity.mapper;

import dagger.internal.Factory;

public final class LocationSourceProvider implements Factory {

    private abstract static class LocationSourceHolder {
        private static final LocationSourceProvider INSTANCE = new LocationSourceProvider();
    }

    public static LocationSourceProvider create() {
        return LocationSourceHolder.INSTANCE;
    }

    @Override
    public SiteMapper get() {
        return LocationSourceProvider.createSource();
    }

    public static SiteMapper createSource() {
        return new SiteMapper();
    }
}
