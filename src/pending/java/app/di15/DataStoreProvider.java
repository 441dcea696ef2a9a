/*
 * Provider for a DataStore. On each get it takes the Application from the stored provider and asks
 * DataStoreModule.INSTANCE.provideDataStore for the store. The result passes through
 * Preconditions.checkNotNullFromProvides, which throws if the module returns null.
 */
package app.di15;

import android.app.Application;

import androidx.datastore.core.DataStore;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DataStoreProvider implements Provider<DataStore> {
    private final inject.Provider provider;

    public DataStoreProvider(inject.Provider provider) {
        this.provider = provider;
    }

    public static DataStoreProvider create(inject.Provider provider) {
        return new DataStoreProvider(provider);
    }

    public static DataStore newInstance(Application application) {
        return (DataStore) Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideDataStore(application));
    }

    @Override
    public DataStore get() {
        return newInstance((Application) provider.get());
    }
}
