package activity.mapper;

import ui.e_2;

public final class PhotoProvider implements e_2 {

    /**
     * One shared provider, created on first create(); every get() returns a new
     * GeofenceExitMapper.
     */
    private abstract static class PhotoHolder {
        private static final PhotoProvider INSTANCE = new PhotoProvider();
    }

    public static PhotoProvider create() {
        return PhotoHolder.INSTANCE;
    }

    @Override
    public GeofenceExitMapper get() {
        return PhotoProvider.createPhoto();
    }

    public static GeofenceExitMapper createPhoto() {
        return new GeofenceExitMapper();
    }
}
