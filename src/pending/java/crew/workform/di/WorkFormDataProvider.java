package crew.workform.di;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import ui.f_2;
import ui.j_2;

/**
 * Routes ComponentFactory requests for an EmployeeGroupSelectionState to WorkFormDataFactory.
 */
public final class WorkFormDataProvider implements ComponentFactory {
    private final WorkFormDataFactory factory;

    WorkFormDataProvider(WorkFormDataFactory workFormDataFactory) {
        this.factory = workFormDataFactory;
    }

    public static j_2 create(WorkFormDataFactory workFormDataFactory) {
        return f_2.a(new WorkFormDataProvider(workFormDataFactory));
    }

    /**
     * Other UiState types throw ClassCastException, and the factory is never reached.
     */
    @Override
    public BaseViewModel present(UiState uiState) {
        return presentWorkFormData((EmployeeGroupSelectionState) uiState);
    }

    public EmployeeGroupSelectionViewModel presentWorkFormData(EmployeeGroupSelectionState employeeGroupSelectionState) {
        return this.factory.get(employeeGroupSelectionState);
    }
}
