/*
 * Provides SelectImagesRequest objects, which need no dependencies, through one shared factory
 * instance; get builds a new request on every call.
 */
package app.core.device;

import dagger.internal.Factory;

public final class EmptyStateFactory implements Factory<SelectImagesRequest> {

    /**
     * The JVM initializes this holder only on first use, so VALUE is created lazily and exactly
     * once.
     */
    private abstract static class InstanceHolder {
        private static final EmptyStateFactory VALUE = new EmptyStateFactory();

        static EmptyStateFactory instance() {
            return VALUE;
        }
    }

    public static EmptyStateFactory getInstance() {
        return InstanceHolder.instance();
    }

    @Override
    public SelectImagesRequest get() {
        return newInstance();
    }

    public static SelectImagesRequest newInstance() {
        return new SelectImagesRequest();
    }
}
