/*
 * Adapts DetailPresenterFactory to the ComponentFactory interface, turning a generic UiState into
 * a ProjectTimeRuleGroupPresenter. create() wraps one adapter in a dagger InstanceFactory, so the
 * returned Provider hands back that same adapter on every lookup.
 */
package app.presentation;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DetailPresenterProvider implements ComponentFactory {

    private final DetailPresenterFactory factory;

    /**
     * Package-private; create() is the entry point from other packages.
     */
    DetailPresenterProvider(DetailPresenterFactory detailPresenterFactory) {
        this.factory = detailPresenterFactory;
    }

    public static Provider create(DetailPresenterFactory detailPresenterFactory) {
        return InstanceFactory.create(new DetailPresenterProvider(detailPresenterFactory));
    }

    /**
     * Only ProjectTimeRuleGroupDetailsState is accepted; any other UiState throws
     * ClassCastException.
     */
    @Override
    public BaseViewModel get(UiState factoryArg) {
        return getPresenter((ProjectTimeRuleGroupDetailsState) factoryArg);
    }

    public ProjectTimeRuleGroupPresenter getPresenter(ProjectTimeRuleGroupDetailsState state) {
        // Passes the state through untouched, and the factory builds a new presenter for each
        // call.
        return this.factory.get(state);
    }
}
