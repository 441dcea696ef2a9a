/*
 * Provider for GetSubmissionDetailsUseCase. On each get it fetches a WorkFormApi from the stored
 * provider and hands it to DataStoreModule.INSTANCE.provideGetSubmissionDetailsUseCase.
 * Preconditions.checkNotNullFromProvides turns a null module result into an exception, and the
 * cast fixes the returned type. newInstance allows the same build from an API the caller already
 * holds.
 */
package app.di15;

import app.costcode.fetch.GetSubmissionDetailsUseCase;

import workform.api.WorkFormApi;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LocationRepositoryProvider implements Provider<GetSubmissionDetailsUseCase> {
    private final inject.Provider provider;

    public LocationRepositoryProvider(inject.Provider provider) {
        this.provider = provider;
    }

    public static LocationRepositoryProvider create(inject.Provider provider) {
        return new LocationRepositoryProvider(provider);
    }

    public static GetSubmissionDetailsUseCase newInstance(WorkFormApi workFormApi) {
        return (GetSubmissionDetailsUseCase) Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideGetSubmissionDetailsUseCase(workFormApi));
    }

    @Override
    public GetSubmissionDetailsUseCase get() {
        return newInstance((WorkFormApi) provider.get());
    }
}
