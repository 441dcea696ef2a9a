package mh;

import Kj.Context2;

import app.di12.TimeCardUpdateDispatcher;

import java.util.Set;

import ui.e_2;
import ui.i_2;

public final class SetProvider implements e_2 {
    private final Gj.a_2 setProvider;
    private final Gj.a_2 paramsProvider;

    public SetProvider(Gj.a_2 provider, Gj.a_2 provider2) {
        this.setProvider = provider;
        this.paramsProvider = provider2;
    }

    public static SetProvider create(Gj.a_2 provider, Gj.a_2 provider2) {
        return new SetProvider(provider, provider2);
    }

    /**
     * The set and context2 are passed to TimeCardModule unchanged and in this order.
     */
    public static TimeCardUpdateDispatcher provide(Set set, Context2 context2) {
        return (TimeCardUpdateDispatcher) i_2.d(TimeCardModule.INSTANCE.provideTimeCardUpdateDispatcher(set, context2));
    }

    @Override
    public TimeCardUpdateDispatcher get() {
        // setProvider supplies the Set and paramsProvider the Context2; swapping them compiles but
        // fails at the casts.
        return provide((Set) this.setProvider.get(), (Context2) this.paramsProvider.get());
    }
}
