/*
 * Lets an EmployeeGroupSelectionViewModel be requested through the generic ComponentFactory
 * interface, using only a UiState, by handing it to WorkFormDataFactory.
 */
package crew.workform.di;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class WorkFormDataProvider implements ComponentFactory {
    private final WorkFormDataFactory factory;

    WorkFormDataProvider(WorkFormDataFactory workFormDataFactory) {
        this.factory = workFormDataFactory;
    }

    /**
     * The returned provider always gives back this same adapter instance.
     */
    public static Provider create(WorkFormDataFactory workFormDataFactory) {
        return InstanceFactory.create(new WorkFormDataProvider(workFormDataFactory));
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        // Only an EmployeeGroupSelectionState works here; any other UiState throws
        // ClassCastException.
        return presentWorkFormData((EmployeeGroupSelectionState) uiState);
    }

    public EmployeeGroupSelectionViewModel presentWorkFormData(EmployeeGroupSelectionState employeeGroupSelectionState) {
        return this.factory.get(employeeGroupSelectionState);
    }
}
