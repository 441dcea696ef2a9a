/*
 * Produces a new TakePhotoRequest on each get call, wiring in the FileProviderHelper that the
 * provider hands out at that moment, so the request shares whatever instance that provider
 * returns.
 */
package app.core.device;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChildFactory implements Factory<TakePhotoRequest> {

    private final Provider<FileProviderHelper> provider;

    public ChildFactory(Provider<FileProviderHelper> provider) {
        this.provider = provider;
    }

    @Override
    public TakePhotoRequest get() {
        return newInstance((FileProviderHelper) provider.get());
    }

    public static ChildFactory create(Provider<FileProviderHelper> provider) {
        return new ChildFactory(provider);
    }

    public static TakePhotoRequest newInstance(FileProviderHelper fileProviderHelper) {
        return new TakePhotoRequest(fileProviderHelper);
    }
}
