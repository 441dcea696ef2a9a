/*
 * Creates Mavericks view models of one fixed class by handing that class and the initial state to
 * the view model factory from the application's BaseApp component. When activityScoped is set,
 * creation is refused unless the context is an activity context.
 */
package app.viewmodel2

import androidx.activity.ComponentActivity
import com.elvotec.core.BaseApp
import kotlin.reflect.KClass
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.ViewModelContext

abstract class AbstractViewModelFactory(
    private val viewModelClass: KClass<out BaseViewModel<*>>,
    private val activityScoped: Boolean = false
    ): MavericksViewModelFactory<BaseViewModel<UiState>, UiState> {

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(activity: ComponentActivity, state: UiState): BaseViewModel<UiState> {
        val app = activity.application as? BaseApp
            ?: throw IllegalArgumentException("Application doesn't extend BaseApp, can't find ViewModelComponent")
        // The cast is unchecked, so at runtime it only checks the erased BaseViewModel type, not
        // the state type.
        return app.component().viewModelFactory().create(viewModelClass.java, state) as BaseViewModel<UiState>
    }

    override fun create(viewModelContext: ViewModelContext, state: UiState): BaseViewModel<UiState> {
        // Activity-scoped models require an ActivityViewModelContext context; any other context type throws.
        if (activityScoped && viewModelContext !is ActivityViewModelContext) {
            throw IllegalArgumentException("${viewModelClass.simpleName} can only be available in the activity scope, use activityViewModel()")
        }
        // Every view model context exposes its activity, so models that are not activity-scoped
        // also come from the application's component.
        return createViewModel(viewModelContext.activity, state)
    }
}
