/*
 * Supplies an ObroNixFetcher wrapping the TimeCardQuery read from the delegate provider; every get
 * call constructs a fresh fetcher.
 */
package app.clockin2;

import app.di.timecard.TimeCardQuery;

import dagger.internal.Factory;

public final class ItemProvider implements Factory {

    private final javax.inject.Provider delegate;

    public ItemProvider(javax.inject.Provider storage) {
        this.delegate = storage;
    }

    public static ItemProvider create(javax.inject.Provider storage) {
        return new ItemProvider(storage);
    }

    /**
     * Static, so a ObroNixFetcher can be made from a TimeCardQuery without this provider.
     */
    public static ObroNixFetcher provideItem(TimeCardQuery storage) {
        return new ObroNixFetcher(storage);
    }

    @Override
    public ObroNixFetcher get() {
        // A provider that yields something other than a TimeCardQuery fails here with
        // ClassCastException.
        return provideItem((TimeCardQuery) delegate.get());
    }
}
