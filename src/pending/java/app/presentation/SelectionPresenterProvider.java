/*
 * Adapts SelectionPresenterFactory to ComponentFactory, mapping a
 * CreateProjectTimeRuleGroupDetailsState to a new ProjectTimeRuleGroupViewModel. Its only field is
 * the final factory reference, so the adapter does not change after construction, and create()
 * hands it out through a dagger InstanceFactory.
 */
package app.presentation;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SelectionPresenterProvider implements ComponentFactory {

    private final SelectionPresenterFactory selectionPresenterFactory;

    /**
     * Package-private; code outside the package goes through create(), which wraps the instance
     * with InstanceFactory.a.
     */
    SelectionPresenterProvider(SelectionPresenterFactory selectionPresenterFactory) {
        this.selectionPresenterFactory = selectionPresenterFactory;
    }

    public static Provider create(SelectionPresenterFactory selectionPresenterFactory) {
        return InstanceFactory.create(new SelectionPresenterProvider(selectionPresenterFactory));
    }

    /**
     * Any UiState other than CreateProjectTimeRuleGroupDetailsState throws ClassCastException
     * here.
     */
    @Override
    public BaseViewModel get(UiState factoryArg) {
        return this.getPresenter((CreateProjectTimeRuleGroupDetailsState) factoryArg);
    }

    public ProjectTimeRuleGroupViewModel getPresenter(CreateProjectTimeRuleGroupDetailsState state) {
        // Each call builds a new view model, with the factory supplying the allocation use case,
        // employee cache and navigator from its providers.
        return this.selectionPresenterFactory.get(state);
    }

}
