/*
 * Dagger factory yielding a new GeofenceExitMapper per get call; create always returns the same
 * provider, which the JVM builds only when PhotoHolder is first initialized.
 */
package activity.mapper;

import dagger.internal.Factory;

public final class PhotoProvider implements Factory {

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
