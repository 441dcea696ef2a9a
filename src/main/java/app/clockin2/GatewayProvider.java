/*
 * Makes a new ReportUseCase from the WorkFormRepository that the delegate provider supplies, once
 * per get call; the static method does the same for a repository already in hand.
 */
package app.clockin2;

import forms.WorkFormRepository;

import dagger.internal.Factory;

public final class GatewayProvider implements Factory {

    private final javax.inject.Provider delegate;

    public GatewayProvider(javax.inject.Provider gateway) {
        this.delegate = gateway;
    }

    public static GatewayProvider create(javax.inject.Provider gateway) {
        return new GatewayProvider(gateway);
    }

    public static ReportUseCase provideGateway(WorkFormRepository repo) {
        return new ReportUseCase(repo);
    }

    @Override
    public ReportUseCase get() {
        return provideGateway((WorkFormRepository) delegate.get());
    }
}
