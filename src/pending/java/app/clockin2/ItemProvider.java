package app.clockin2;

import app.di.timecard.TimeCardQuery;

import ui.e_2;

public final class ItemProvider implements e_2 {

    private final Gj.a_2 delegate;

    public ItemProvider(Gj.a_2 storage) {
        this.delegate = storage;
    }

    public static ItemProvider create(Gj.a_2 storage) {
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
        return provideItem((TimeCardQuery) delegate.get());
    }
}
