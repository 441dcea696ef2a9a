/*
 * Creates ProjectTimeRuleGroupViewModel objects. It combines a state given by the caller with an
 * allocation-target use case, an employee cache and a navigator taken from providers. The static
 * newPresenter builds one without providers.
 */
package app.presentation;

import javax.inject.Provider;

import usecase.AllocationTargetUseCase;

import app.auth.storage.EmployeeCache;
import app.ui.dialog.Navigator;

public final class SelectionPresenterFactory {
    private final Provider allocationTargetUseCaseProvider;
    private final Provider employeeCacheProvider;
    private final Provider navigatorProvider;
    public SelectionPresenterFactory(Provider allocationTargetUseCaseProvider, Provider employeeCacheProvider, Provider navigatorProvider) {
        this.allocationTargetUseCaseProvider = allocationTargetUseCaseProvider;
        this.employeeCacheProvider = employeeCacheProvider;
        this.navigatorProvider = navigatorProvider;
    }
    public static SelectionPresenterFactory create(Provider allocationTargetUseCaseProvider, Provider employeeCacheProvider, Provider navigatorProvider) {
        return new SelectionPresenterFactory(allocationTargetUseCaseProvider, employeeCacheProvider, navigatorProvider);
    }
    public static ProjectTimeRuleGroupViewModel newPresenter(CreateProjectTimeRuleGroupDetailsState state, AllocationTargetUseCase allocationTargetUseCase, EmployeeCache employeeCache, Navigator navigator) {
        return new ProjectTimeRuleGroupViewModel(state, allocationTargetUseCase, employeeCache, navigator);
    }
    public ProjectTimeRuleGroupViewModel get(CreateProjectTimeRuleGroupDetailsState state) {
        // All three providers are read and cast on each call, so every call builds a new view
        // model; a provider of the wrong type throws ClassCastException here.
        return newPresenter(state, (AllocationTargetUseCase) allocationTargetUseCaseProvider.get(), (EmployeeCache) employeeCacheProvider.get(), (Navigator) navigatorProvider.get());
    }
}
