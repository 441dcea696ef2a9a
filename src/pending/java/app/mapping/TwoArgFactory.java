package app.mapping;

import app.mapper.UserMapper;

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

    public static GroupMapper newInstance(UserMapper groupMapper, StatusMapper statusMapper) {
        return new GroupMapper(groupMapper, statusMapper);
    }

    @Override
    public GroupMapper get() {
        // The first provider must yield a UserMapper and the second a StatusMapper, else the cast
        // throws. Every call returns a new GroupMapper.
        GroupMapper mapper = newInstance((UserMapper) firstProvider.get(), (StatusMapper) secondProvider.get());
        return mapper;
    }
}
