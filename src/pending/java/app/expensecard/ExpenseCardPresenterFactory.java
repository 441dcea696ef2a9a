/*
 * Stateless factory that wraps an ExpenseCardViewModel.State in a new ExpenseCardViewModel;
 * newPresenter and createPresenter do the same thing.
 */
package app.expensecard;

public final class ExpenseCardPresenterFactory {
    public static ExpenseCardPresenterFactory create() {
        return new ExpenseCardPresenterFactory();
    }

    public static ExpenseCardViewModel createPresenter(ExpenseCardViewModel.State state) {
        return new ExpenseCardViewModel(state);
    }

    public ExpenseCardViewModel newPresenter(ExpenseCardViewModel.State state) {
        return createPresenter(state);
    }
}
