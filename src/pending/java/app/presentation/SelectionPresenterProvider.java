package app.presentation;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import ui.f_2;
import ui.j_2;

public final class SelectionPresenterProvider implements ComponentFactory {

    private final SelectionPresenterFactory selectionPresenterFactory;

    /**
     * Package-private; code outside the package goes through create(), which wraps the instance
     * with f_2.a.
     */
    SelectionPresenterProvider(SelectionPresenterFactory selectionPresenterFactory) {
        this.selectionPresenterFactory = selectionPresenterFactory;
    }

    public static j_2 create(SelectionPresenterFactory selectionPresenterFactory) {
        return f_2.a(new SelectionPresenterProvider(selectionPresenterFactory));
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
        return this.selectionPresenterFactory.get(state);
    }

}
