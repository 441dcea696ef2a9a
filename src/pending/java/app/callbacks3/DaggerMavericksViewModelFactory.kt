package app.callbacks3

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksState

class DaggerMavericksViewModelFactory<S : MavericksState, VM : MavericksViewModel<S>>(
    private val viewModelClass: Class<VM>
) : MavericksViewModelFactory<VM, S> {
    override fun initialState(viewModelContext: ViewModelContext): S? {
        return super.initialState(viewModelContext)
    }

    override fun create(viewModelContext: ViewModelContext, state: S): VM {
        // The application object must implement MavericksViewModelComponentProvider; any other
        // application class makes this cast throw ClassCastException.
        val application = viewModelContext.b().application as MavericksViewModelComponentProvider
        @Suppress("UNCHECKED_CAST")
        val transform = application.mavericksViewModelComponent().viewModelFactories()[viewModelClass] as Transformer<S, VM>?
        return transform?.transform(state) as VM
    }
}
