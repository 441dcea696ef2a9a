package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.cache.ErrorDetailsResolver;

import ui.e_2;

public final class ExpenseProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;
    private final Gj.a_2 third;

    public ExpenseProvider(Gj.a_2 useCase, Gj.a_2 cache, Gj.a_2 resolver) {
        this.first = useCase;
        this.second = cache;
        this.third = resolver;
    }

    public static ExpenseProvider create(Gj.a_2 useCase, Gj.a_2 cache, Gj.a_2 resolver) {
        return new ExpenseProvider(useCase, cache, resolver);
    }

    /**
     * Takes a TimeCardCreator, the employee cache and an error details resolver, in that order.
     */
    public static TimeCardBatchCreator provideExpense(TimeCardCreator useCase, EmployeeCache cache, ErrorDetailsResolver resolver) {
        return new TimeCardBatchCreator(useCase, cache, resolver);
    }

    @Override
    public TimeCardBatchCreator get() {
        // Each call resolves all three providers and builds a new TimeCardBatchCreator.
        return provideExpense((TimeCardCreator) first.get(), (EmployeeCache) second.get(), (ErrorDetailsResolver) third.get());
    }
}
