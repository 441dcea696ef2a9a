package app.mapping;

import app.mapper.EmployeeRefMapper;
import app.mapper.UserMapper;
import app.worksite.mapper.WorkSiteProjectMapper;

import ui.e_2;

public final class FiveArgFactory implements e_2 {
    private final Gj.a_2 firstProvider;
    private final Gj.a_2 secondProvider;
    private final Gj.a_2 thirdProvider;
    private final Gj.a_2 fourthProvider;
    private final Gj.a_2 fifthProvider;

    public FiveArgFactory(Gj.a_2 firstProvider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider, Gj.a_2 fourthProvider, Gj.a_2 fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static FiveArgFactory create(Gj.a_2 firstProvider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider, Gj.a_2 fourthProvider, Gj.a_2 fifthProvider) {
        return new FiveArgFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    public static TaskMapper newInstance(UserMapper groupMapper, EmployeeRefMapper employeeRefMapper, WorkSiteProjectMapper wsProjectMapper, StatusMapper statusMapper, LabelMapper labelMapper) {
        return new TaskMapper(groupMapper, employeeRefMapper, wsProjectMapper, statusMapper, labelMapper);
    }

    /**
     * Builds a new TaskMapper per call, pulling all five dependencies fresh from their providers.
     */
    @Override
    public TaskMapper get() {
        // Casts bind providers by position: UserMapper, EmployeeRefMapper, WorkSiteProjectMapper,
        // StatusMapper, LabelMapper. Two swapped providers in create compile but throw
        // ClassCastException here.
        TaskMapper taskMapper = newInstance((UserMapper) firstProvider.get(), (EmployeeRefMapper) secondProvider.get(), (WorkSiteProjectMapper) thirdProvider.get(), (StatusMapper) fourthProvider.get(), (LabelMapper) fifthProvider.get());
        return taskMapper;
    }
}
