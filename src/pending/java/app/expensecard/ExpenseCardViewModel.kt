/*
 * Mavericks view model for the expense card, whose state holds only a title that defaults to an
 * empty string.
 */
package app.expensecard

import app.callbacks3.ViewModelClassFactory
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import app.callbacks3.MavericksViewModelFactory

class ExpenseCardViewModel(initialState: State):
    MavericksViewModel<ExpenseCardViewModel.State>(initialState) {

    /**
     * The companion object delegates to a class-based factory, so Mavericks builds this view model
     * from its class.
     */
    companion object
        : MavericksViewModelFactory<ExpenseCardViewModel, State> by (ViewModelClassFactory(
            ExpenseCardViewModel::class.java
        ))

    data class State(
        val title: String = "",
    ) : MavericksState
}
