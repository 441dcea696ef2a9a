/*
 * Dagger factory that builds a GroupMapper from a UserMapper and a StatusMapper, resolving both
 * providers afresh on every get call.
 */
package app.mapping;

import app.mapper.UserMapper;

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

    public static GroupMapper newInstance(UserMapper groupMapper, StatusMapper statusMapper) {
        return new GroupMapper(groupMapper, statusMapper);
    }

    @Override
    public GroupMapper get() {
        // The first provider must yield a UserMapper and the second a StatusMapper, or these casts
        // throw ClassCastException.
        GroupMapper mapper = newInstance((UserMapper) firstProvider.get(), (StatusMapper) secondProvider.get());
        return mapper;
    }
}
