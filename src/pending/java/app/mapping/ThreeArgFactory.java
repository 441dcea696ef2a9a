package app.mapping;

import app.mapper.UserMapper;
import app.timesheet.mapping.WorkEntryMapper;

import ui.e_2;

public final class ThreeArgFactory implements e_2 {
    private final Gj.a_2 firstProvider;
    private final Gj.a_2 secondProvider;
    private final Gj.a_2 thirdProvider;

    public ThreeArgFactory(Gj.a_2 firstProvider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ThreeArgFactory create(Gj.a_2 firstProvider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider) {
        return new ThreeArgFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static ActivityMapper newInstance(WorkEntryMapper workEntryMapper, UserMapper groupMapper, StatusMapper statusMapper) {
        return new ActivityMapper(workEntryMapper, groupMapper, statusMapper);
    }

    /**
     * Returns a new ActivityMapper on each call; no instance is cached.
     */
    @Override
    public ActivityMapper get() {
        // Providers must yield WorkEntryMapper, UserMapper, then StatusMapper. A different order
        // in create shows up only here, as ClassCastException.
        ActivityMapper mapper = newInstance((WorkEntryMapper) firstProvider.get(), (UserMapper) secondProvider.get(), (StatusMapper) thirdProvider.get());
        return mapper;
    }
}
