package app.expensecard;

import app.viewmodel.ComponentFactory;

import dagger.internal.Provider;

import z4.Presenter;
import z4.PresenterState;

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
    public Presenter createPresenter(PresenterState state) {
        // The cast throws ClassCastException unless state is an ExpenseCardViewModel.State.
        return newPresenter((ExpenseCardViewModel.State) state);
    }

    public ExpenseCardViewModel newPresenter(ExpenseCardViewModel.State state) {
        return this.factory.newPresenter(state);
    }
}
