package app.clockin2;

import app.workform.WorkFormRepository;

import ui.e_2;

public final class GatewayProvider implements e_2 {

    private final Gj.a_2 delegate;

    public GatewayProvider(Gj.a_2 gateway) {
        this.delegate = gateway;
    }

    public static GatewayProvider create(Gj.a_2 gateway) {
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
