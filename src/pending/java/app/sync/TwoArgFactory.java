package app.sync;

import app.transfer.ConfigCache;
import app.transfer.SyncRepository;

import ui.e_2;

public final class TwoArgFactory implements e_2 {
    private final Gj.a_2 firstProvider;
    private final Gj.a_2 secondProvider;

    public TwoArgFactory(Gj.a_2 firstProvider, Gj.a_2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static TwoArgFactory create(Gj.a_2 firstProvider, Gj.a_2 secondProvider) {
        return new TwoArgFactory(firstProvider, secondProvider);
    }

    public static StateSyncer newInstance(ConfigCache cache, SyncRepository syncRepository) {
        return new StateSyncer(cache, syncRepository);
    }

    /**
     * Builds a new StateSyncer on every call.
     */
    @Override
    public StateSyncer get() {
        // Providers are cast by position: the first must yield a ConfigCache and the second a
        // SyncRepository, else get() throws ClassCastException.
        StateSyncer syncer = newInstance((ConfigCache) firstProvider.get(), (SyncRepository) secondProvider.get());
        return syncer;
    }
}
