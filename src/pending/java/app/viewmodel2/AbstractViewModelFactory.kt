package app.viewmodel2

import androidx.activity.ComponentActivity
import app.core.BaseApp
import kotlin.reflect.KClass
import z4.N_2
import z4.a_2
import z4.e0_2

abstract class AbstractViewModelFactory(
    private val viewModelClass: KClass<out BaseViewModel>,
    private val activityScoped: Boolean = false
    ): N_2<BaseViewModel, UiState> {

    private fun createViewModel(activity: ComponentActivity, state: UiState): BaseViewModel {
        // Fails fast here because the view model component is only reachable through BaseApp.
        val app = activity.application as? BaseApp
            ?: throw IllegalArgumentException("Application doesn't extend BaseApp, can't find ViewModelComponent")
        return app.component().viewModelFactory().create(viewModelClass.java, state)
    }

    override fun create(viewModelContext: e0_2, state: UiState): BaseViewModel {
        // Activity-scoped models require an a_2 context; any other context type throws.
        if (activityScoped && viewModelContext !is a_2) {
            throw IllegalArgumentException("${viewModelClass.simpleName} can only be available in the activity scope, use activityViewModel()")
        }
        // Both scopes are built through the application's component, using the activity from b().
        return createViewModel(viewModelContext.b(), state)
    }
}
