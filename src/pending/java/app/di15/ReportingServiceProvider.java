/*
 * Provider that builds the upload WorkFormApi on each get, passing the ServiceFactory from the
 * stored provider to AppProviders.INSTANCE.provideWorkFormService.
 * Preconditions.checkNotNullFromProvides throws on a null result, so get never returns null.
 */
package app.di15;

import app.core.error.ServiceFactory;
import app.upload.WorkFormApi;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ReportingServiceProvider implements Provider<WorkFormApi> {
    private final inject.Provider provider;

    public ReportingServiceProvider(inject.Provider provider) {
        this.provider = provider;
    }

    public static ReportingServiceProvider create(inject.Provider provider) {
        return new ReportingServiceProvider(provider);
    }

    public static WorkFormApi newInstance(ServiceFactory factory) {
        return (WorkFormApi) Preconditions.checkNotNullFromProvides(AppProviders.INSTANCE.provideWorkFormService(factory));
    }

    @Override
    public WorkFormApi get() {
        return newInstance((ServiceFactory) provider.get());
    }
}
