/*
 * Assembles a TimeCardBatchCreator from a TimeCardCreator, an EmployeeCache and an
 * ErrorDetailsResolver. The three providers are captured at construction and queried afresh on
 * every get, so each call returns a new creator built from whatever the providers yield at that
 * moment.
 */
package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.cache.ErrorDetailsResolver;

import dagger.internal.Factory;

public final class ExpenseProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;

    public ExpenseProvider(javax.inject.Provider useCase, javax.inject.Provider cache, javax.inject.Provider resolver) {
        this.first = useCase;
        this.second = cache;
        this.third = resolver;
    }

    public static ExpenseProvider create(javax.inject.Provider useCase, javax.inject.Provider cache, javax.inject.Provider resolver) {
        return new ExpenseProvider(useCase, cache, resolver);
    }

    public static TimeCardBatchCreator provideExpense(TimeCardCreator useCase, EmployeeCache cache, ErrorDetailsResolver resolver) {
        return new TimeCardBatchCreator(useCase, cache, resolver);
    }

    @Override
    public TimeCardBatchCreator get() {
        // Lookups run in field order first, second, third; a provider yielding the wrong type
        // throws ClassCastException.
        return provideExpense((TimeCardCreator) first.get(), (EmployeeCache) second.get(), (ErrorDetailsResolver) third.get());
    }
}
