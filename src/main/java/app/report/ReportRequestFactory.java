/*
 * Builds a TaskChecklistViewModel from a state passed in by the caller plus a Navigator and an
 * EmployeeCache fetched from providers at build time; only the state varies per call, and the
 * other two come from injection.
 */
package app.report;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;

import navigation.Navigator;

public final class ReportRequestFactory {

    private final Provider<Navigator> sourceProvider;

    private final Provider<EmployeeCache> dependencyProvider;

    public ReportRequestFactory(Provider<Navigator> sourceProvider, Provider<EmployeeCache> dependencyProvider) {
        this.sourceProvider = sourceProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public TaskChecklistViewModel build(TaskChecklistState initialState) {
        // Both providers are queried on every build, so each view model gets whatever instances
        // the providers return at that moment.
        return newInstance(initialState, (Navigator) this.sourceProvider.get(), (EmployeeCache) this.dependencyProvider.get());
    }

    public static ReportRequestFactory create(Provider<Navigator> sourceProvider, Provider<EmployeeCache> dependencyProvider) {
        return new ReportRequestFactory(sourceProvider, dependencyProvider);
    }

    public static TaskChecklistViewModel newInstance(TaskChecklistState initialState, Navigator navigator, EmployeeCache authManager) {
        return new TaskChecklistViewModel(initialState, navigator, authManager);
    }
}
