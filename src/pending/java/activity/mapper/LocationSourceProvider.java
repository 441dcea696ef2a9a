package activity.mapper;

import ui.e_2;

public final class LocationSourceProvider implements e_2 {

    /**
     * The holder creates the shared provider only when create() first runs; get() still builds a
     * new SiteMapper each call.
     */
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
