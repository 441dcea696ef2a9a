package crew.assignment.di;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import ui.f_2;
import ui.j_2;

/**
 * Lets the generic ComponentFactory path produce a SelfieIntroViewModel.
 */
public final class AssignmentDataProvider implements ComponentFactory {
    private final AssignmentDataFactory factory;

    AssignmentDataProvider(AssignmentDataFactory assignmentDataFactory) {
        this.factory = assignmentDataFactory;
    }

    public static j_2 create(AssignmentDataFactory assignmentDataFactory) {
        return f_2.a(new AssignmentDataProvider(assignmentDataFactory));
    }

    /**
     * Expects a SelfieIntroState; any other UiState throws ClassCastException before the factory
     * runs.
     */
    @Override
    public BaseViewModel present(UiState uiState) {
        return presentAssignmentData((SelfieIntroState) uiState);
    }

    public SelfieIntroViewModel presentAssignmentData(SelfieIntroState selfieIntroState) {
        return this.factory.get(selfieIntroState);
    }
}
