/*
 * Adapts ProjectFilterFactory to the ComponentFactory interface so a generic UiState can produce a
 * RuleGroupListViewModel. create wraps one instance in a Dagger InstanceFactory.
 */
package app.presentation;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ProjectFilterProvider implements ComponentFactory {

    private final ProjectFilterFactory factory;

    ProjectFilterProvider(ProjectFilterFactory projectFilterFactory) {
        this.factory = projectFilterFactory;
    }

    public static Provider create(ProjectFilterFactory projectFilterFactory) {
        return InstanceFactory.create(new ProjectFilterProvider(projectFilterFactory));
    }

    @Override
    public BaseViewModel get(UiState factoryArg) {
        // The cast assumes factoryArg is a ProjectTimeRuleGroupState; any other UiState throws
        // ClassCastException.
        return getFilter((ProjectTimeRuleGroupState) factoryArg);
    }

    public RuleGroupListViewModel getFilter(ProjectTimeRuleGroupState state) {
        return this.factory.get(state);
    }
}
