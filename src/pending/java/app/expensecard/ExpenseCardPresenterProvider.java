/*
 * Adapts an ExpenseCardPresenterFactory to the generic ComponentFactory interface, so code holding
 * only a MavericksState can get an ExpenseCardViewModel. provide wraps a new instance in a Dagger
 * InstanceFactory. createPresenter casts the state and goes through newPresenter to the stored
 * factory.
 */
package app.expensecard;

import app.viewmodel.ComponentFactory;

import dagger.internal.Provider;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

public final class ExpenseCardPresenterProvider implements ComponentFactory {
    private final ExpenseCardPresenterFactory factory;

    /**
     * Package-private; other packages get an instance only through provide.
     */
    ExpenseCardPresenterProvider(ExpenseCardPresenterFactory expenseCardPresenterFactory) {
        this.factory = expenseCardPresenterFactory;
    }

    public static Provider provide(ExpenseCardPresenterFactory expenseCardPresenterFactory) {
        return dagger.internal.InstanceFactory.create(new ExpenseCardPresenterProvider(expenseCardPresenterFactory));
    }

    @Override
    public MavericksViewModel createPresenter(MavericksState state) {
        // The cast throws ClassCastException unless state is an ExpenseCardViewModel.State.
        return newPresenter((ExpenseCardViewModel.State) state);
    }

    /**
     * Typed path for callers that already hold the concrete State: there is no cast, and the
     * result comes straight from the factory.
     */
    public ExpenseCardViewModel newPresenter(ExpenseCardViewModel.State state) {
        return this.factory.newPresenter(state);
    }
}
