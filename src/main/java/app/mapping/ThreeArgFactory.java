/*
 * Dagger factory that builds an ActivityMapper from a WorkEntryMapper, a UserMapper and a
 * StatusMapper. The providers are resolved only inside get, so each call yields a new mapper built
 * from the current provider values. The static newInstance serves callers that already hold the
 * three mappers.
 */
package app.mapping;

import app.mapper.UserMapper;
import app.timesheet.mapping.WorkEntryMapper;

import dagger.internal.Factory;

public final class ThreeArgFactory implements Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;

    public ThreeArgFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ThreeArgFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        return new ThreeArgFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static ActivityMapper newInstance(WorkEntryMapper workEntryMapper, UserMapper groupMapper, StatusMapper statusMapper) {
        return new ActivityMapper(workEntryMapper, groupMapper, statusMapper);
    }

    @Override
    public ActivityMapper get() {
        // Provider order must match the casts: first WorkEntryMapper, second UserMapper, third
        // StatusMapper; a mismatch throws ClassCastException here.
        ActivityMapper mapper = newInstance((WorkEntryMapper) firstProvider.get(), (UserMapper) secondProvider.get(), (StatusMapper) thirdProvider.get());
        return mapper;
    }
}
