/*
 * Dagger factory that builds a TaskMapper from five mapper dependencies. Each provider is kept
 * unresolved and is only asked for its value inside get. Every get call therefore builds a fresh
 * TaskMapper from whatever the providers return at that moment. The static newInstance lets
 * callers that already hold the five mappers build one directly.
 */
package app.mapping;

import app.mapper.EmployeeRefMapper;
import app.mapper.UserMapper;
import app.worksite.mapper.WorkSiteProjectMapper;

import dagger.internal.Factory;

public final class FiveArgFactory implements Factory {
    /**
     * Providers are positional and must match the casts in get: the first yields a UserMapper,
     * then EmployeeRefMapper, WorkSiteProjectMapper, StatusMapper and LabelMapper in that order.
     */
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider fourthProvider;
    private final javax.inject.Provider fifthProvider;

    public FiveArgFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static FiveArgFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider) {
        return new FiveArgFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    public static TaskMapper newInstance(UserMapper groupMapper, EmployeeRefMapper employeeRefMapper, WorkSiteProjectMapper wsProjectMapper, StatusMapper statusMapper, LabelMapper labelMapper) {
        return new TaskMapper(groupMapper, employeeRefMapper, wsProjectMapper, statusMapper, labelMapper);
    }

    @Override
    public TaskMapper get() {
        // A provider that yields the wrong type fails here with a ClassCastException, not when the
        // factory is constructed.
        TaskMapper taskMapper = newInstance((UserMapper) firstProvider.get(), (EmployeeRefMapper) secondProvider.get(), (WorkSiteProjectMapper) thirdProvider.get(), (StatusMapper) fourthProvider.get(), (LabelMapper) fifthProvider.get());
        return taskMapper;
    }
}
