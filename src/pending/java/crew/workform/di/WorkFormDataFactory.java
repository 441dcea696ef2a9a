package crew.workform.di;

import Gj.a_2;

import app.auth.storage.EmployeeCache;
import app.domain.OrgEmployeeUseCase;
import app.navigation.Navigator;

/**
 * Creates an EmployeeGroupSelectionViewModel for a given state and resolves its three dependencies
 * at call time.
 */
public final class WorkFormDataFactory {
    private final a_2 workFormRepository;
    private final a_2 userRepository;
    private final a_2 settingsRepository;

    /**
     * Order must match createWorkFormData: EmployeeCache, OrgEmployeeUseCase, Navigator. The field
     * names play no part in which type each provider yields.
     */
    public WorkFormDataFactory(a_2 provider, a_2 provider2, a_2 provider3) {
        this.workFormRepository = provider;
        this.userRepository = provider2;
        this.settingsRepository = provider3;
    }

    public static WorkFormDataFactory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new WorkFormDataFactory(provider, provider2, provider3);
    }

    public static EmployeeGroupSelectionViewModel createWorkFormData(EmployeeGroupSelectionState employeeGroupSelectionState, EmployeeCache employeeCache, OrgEmployeeUseCase orgEmployeeUseCase, Navigator navigator) {
        return new EmployeeGroupSelectionViewModel(employeeGroupSelectionState, employeeCache, orgEmployeeUseCase, navigator);
    }

    public EmployeeGroupSelectionViewModel get(EmployeeGroupSelectionState employeeGroupSelectionState) {
        return createWorkFormData(employeeGroupSelectionState, (EmployeeCache) this.workFormRepository.get(), (OrgEmployeeUseCase) this.userRepository.get(), (Navigator) this.settingsRepository.get());
    }
}
