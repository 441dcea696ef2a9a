package mi;

import Ya.SuspendableJob;

import ti.a_2;

import ui.e_2;
import ui.i_2;

public final class TimeEntryModule implements e_2 {
    private final Gj.a_2 delegate;

    public TimeEntryModule(Gj.a_2 provider) {
        this.delegate = provider;
    }

    public static SuspendableJob provide(a_2 lazy) {
        return (SuspendableJob) i_2.d(AppModule.INSTANCE.provideSuspendableJob(lazy));
    }

    public static TimeEntryModule create(Gj.a_2 provider) {
        return new TimeEntryModule(provider);
    }

    @Override
    public SuspendableJob get() {
        // The delegate is passed wrapped rather than resolved, so get itself never calls
        // delegate.get().
        return provide(ui.d_2.a(this.delegate));
    }
}
