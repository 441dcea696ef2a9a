package mh;

import app.core.error.ServiceFactory;

import app.timecards.api.TimeCardApi;

import ui.e_2;
import ui.i_2;

public final class BindingProvider implements e_2 {
    private final Gj.a_2 delegate;

    public BindingProvider(Gj.a_2 provider) {
        this.delegate = provider;
    }

    public static BindingProvider create(Gj.a_2 provider) {
        return new BindingProvider(provider);
    }

    public static TimeCardApi provide(ServiceFactory serviceFactory) {
        // The result of i_2.d is cast back to TimeCardApi.
        return (TimeCardApi) i_2.d(TimeCardModule.INSTANCE.provideTimeCardApi(serviceFactory));
    }

    @Override
    public TimeCardApi get() {
        // Each get reads the delegate again and builds through TimeCardModule; nothing is cached
        // in this class.
        return provide((ServiceFactory) this.delegate.get());
    }
}
