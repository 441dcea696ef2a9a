/*
 * Builds an EmployeeGroupSelectionViewModel from an EmployeeGroupSelectionState supplied by the
 * caller and three dependencies taken from providers. get reads every provider on each call and
 * passes the values to the static createWorkFormData, which only calls the constructor.
 */
package crew.workform.di;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;
import app.domain.OrgEmployeeUseCase;
import app.navigation.Navigator;

public final class WorkFormDataFactory {
    /**
     * The casts in get show what each yields: workFormRepository the EmployeeCache, userRepository
     * the OrgEmployeeUseCase, settingsRepository the Navigator.
     */
    private final Provider workFormRepository;
    private final Provider userRepository;
    private final Provider settingsRepository;

    public WorkFormDataFactory(Provider provider, Provider provider2, Provider provider3) {
        this.workFormRepository = provider;
        this.userRepository = provider2;
        this.settingsRepository = provider3;
    }

    public static WorkFormDataFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new WorkFormDataFactory(provider, provider2, provider3);
    }

    public static EmployeeGroupSelectionViewModel createWorkFormData(EmployeeGroupSelectionState employeeGroupSelectionState, EmployeeCache employeeCache, OrgEmployeeUseCase orgEmployeeUseCase, Navigator navigator) {
        return new EmployeeGroupSelectionViewModel(employeeGroupSelectionState, employeeCache, orgEmployeeUseCase, navigator);
    }

    public EmployeeGroupSelectionViewModel get(EmployeeGroupSelectionState employeeGroupSelectionState) {
        // A provider that yields a value of the wrong type fails here with ClassCastException.
        return createWorkFormData(employeeGroupSelectionState, (EmployeeCache) this.workFormRepository.get(), (OrgEmployeeUseCase) this.userRepository.get(), (Navigator) this.settingsRepository.get());
    }
}
