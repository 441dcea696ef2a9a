/*
 * Dagger factory that builds a StateSyncer from a config cache and a config repository, pulling
 * both from their providers on each get call.
 */
package app.sync;

import app.transfer.ConfigCache;
import app.wiring.ConfigRepository;

import dagger.internal.Factory;

public final class TwoArgFactory implements Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;

    public TwoArgFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static TwoArgFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        return new TwoArgFactory(firstProvider, secondProvider);
    }

    public static StateSyncer newInstance(ConfigCache cache, ConfigRepository syncRepository) {
        return new StateSyncer(cache, syncRepository);
    }

    @Override
    public StateSyncer get() {
        // Provider order is fixed by these casts: the first provider yields the ConfigCache and
        // the second the ConfigRepository.
        StateSyncer syncer = newInstance((ConfigCache) firstProvider.get(), (ConfigRepository) secondProvider.get());
        return syncer;
    }
}
