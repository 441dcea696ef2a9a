/*
 * Produces a new FileProviderHelper around the Application fetched from the provider on each get
 * call; create builds the factory from a provider, while newInstance skips the provider when an
 * Application is already at hand.
 */
package app.core.device;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationFactory implements Factory<FileProviderHelper> {

    private final Provider<Application> provider;

    public ApplicationFactory(Provider<Application> provider) {
        this.provider = provider;
    }

    @Override
    public FileProviderHelper get() {
        return newInstance((Application) provider.get());
    }

    public static ApplicationFactory create(Provider<Application> provider) {
        return new ApplicationFactory(provider);
    }

    public static FileProviderHelper newInstance(Application application) {
        return new FileProviderHelper(application);
    }
}
