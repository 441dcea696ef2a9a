/*
 * Lets a SelfieIntroViewModel be requested through the generic ComponentFactory interface, using
 * only a UiState, by handing it to AssignmentDataFactory.
 */
package crew.assignment.di;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AssignmentDataProvider implements ComponentFactory {
    private final AssignmentDataFactory factory;

    AssignmentDataProvider(AssignmentDataFactory assignmentDataFactory) {
        this.factory = assignmentDataFactory;
    }

    /**
     * The InstanceFactory always returns this single adapter instance.
     */
    public static Provider create(AssignmentDataFactory assignmentDataFactory) {
        return InstanceFactory.create(new AssignmentDataProvider(assignmentDataFactory));
    }

    /**
     * Only a SelfieIntroState works here; any other UiState throws ClassCastException.
     */
    @Override
    public BaseViewModel create(UiState uiState) {
        return presentAssignmentData((SelfieIntroState) uiState);
    }

    public SelfieIntroViewModel presentAssignmentData(SelfieIntroState selfieIntroState) {
        return this.factory.get(selfieIntroState);
    }
}
