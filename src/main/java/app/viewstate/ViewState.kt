package app.viewstate

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.fragmentViewModel as mavericksFragmentViewModel

/* Mavericks' view model delegate, state read and delivery mode under the names the create form calls them by. */

typealias UniqueOnly = com.airbnb.mvrx.UniqueOnly

inline fun <T, reified VM : MavericksViewModel<S>, reified S : MavericksState> T.fragmentViewModel()
    where T : Fragment, T : MavericksView = mavericksFragmentViewModel<T, VM, S>()

fun <A : MavericksViewModel<B>, B : MavericksState, C> withStateOf(viewModel: A, block: (B) -> C) = com.airbnb.mvrx.withState(viewModel, block)
