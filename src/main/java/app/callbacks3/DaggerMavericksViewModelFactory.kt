/*
 * Creates view models by looking up a transformer for the requested view model class in a
 * component that the application provides, then applying it to the initial state.
 */
package app.callbacks3

import com.airbnb.mvrx.MavericksState as v_2
import com.airbnb.mvrx.MavericksViewModel as I_2
import com.airbnb.mvrx.MavericksViewModelFactory as N_2
import com.airbnb.mvrx.ViewModelContext as e0_2

class DaggerMavericksViewModelFactory<S : v_2, VM : I_2<S>>(
    private val viewModelClass: Class<VM>
) : N_2<VM, S> {
    override fun initialState(viewModelContext: e0_2): S? {
        return super.initialState(viewModelContext)
    }

    override fun create(viewModelContext: e0_2, state: S): VM {
        // The cast requires the hosting activity's application to implement
        // MavericksViewModelComponentProvider; any other application fails here with a
        // ClassCastException.
        val application = viewModelContext.activity.application as MavericksViewModelComponentProvider
        @Suppress("UNCHECKED_CAST")
        val transform = application.mavericksViewModelComponent().viewModelFactories()[viewModelClass] as Transformer<S, VM>?
        return transform?.transform(state) as VM
    }
}
