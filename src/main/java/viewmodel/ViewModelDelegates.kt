@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package viewmodel

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelContext
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/*
 * Mavericks' fragment view model delegate, in the parts and under the names the project picker's
 * own delegate (ViewModelLazyDelegate) calls them by.
 */

typealias LazyDelegateBase<T, VM> = MavericksDelegateProvider<T, VM>

/** The state factory Mavericks hands a view model's provider, passed on as it is. */
class StateFactory(internal val factory: Any)

typealias ViewModelProperty = MavericksViewModel<*>

typealias FragmentViewModelContext = com.airbnb.mvrx.FragmentViewModelContext

@Suppress("UNCHECKED_CAST")
object ViewModelDelegateFactory {
    val factory get() = this

    /** The fragment's view model, made on first use by [initializer] with the state from its arguments. */
    fun <VM : MavericksViewModel<*>> createDelegate(
        fragment: Fragment,
        property: KProperty<*>,
        viewModelClass: KClass<*>,
        keyFactory: () -> String,
        stateClass: KClass<out MavericksState>,
        existingViewModel: Boolean,
        initializer: (StateFactory) -> ViewModelProperty,
    ): Lazy<VM> = create(
        fragment as com.elvotec.core.presentation.mvvm.BaseFragment<*>, property, viewModelClass as KClass<MavericksViewModel<MavericksState>>,
        keyFactory, stateClass as KClass<MavericksState>, existingViewModel, initializer,
    ) as Lazy<VM>

    private fun <T> create(
        fragment: T,
        property: KProperty<*>,
        viewModelClass: KClass<MavericksViewModel<MavericksState>>,
        keyFactory: () -> String,
        stateClass: KClass<MavericksState>,
        existingViewModel: Boolean,
        initializer: (StateFactory) -> ViewModelProperty,
    ): Lazy<MavericksViewModel<MavericksState>> where T : Fragment, T : MavericksView =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(fragment, property, viewModelClass, keyFactory, stateClass, existingViewModel) {
            initializer(StateFactory(it)) as MavericksViewModel<MavericksState>
        }
}

@Suppress("UNCHECKED_CAST")
object ViewModelProvider {
    fun <VM : MavericksViewModel<*>> get(
        viewModelClass: Class<VM>,
        stateClass: Class<out MavericksState>,
        viewModelContext: ViewModelContext,
        key: String,
        initialStateFactory: StateFactory,
    ): VM = MavericksViewModelProvider.get(
        viewModelClass as Class<MavericksViewModel<MavericksState>>, stateClass as Class<MavericksState>, viewModelContext, key, false,
        initialStateFactory.factory as MavericksStateFactory<MavericksViewModel<MavericksState>, MavericksState>,
    ) as VM
}

/** The argument the fragment was opened with (Mavericks' own key). */
@Suppress("DEPRECATION")
fun fragmentArgs(fragment: Fragment): Any? = fragment.arguments?.get(Mavericks.KEY_ARG)

fun <A : MavericksViewModel<B>, B : MavericksState, C> withState(viewModel: A, block: (B) -> C) = com.airbnb.mvrx.withState(viewModel, block)
