/*
 * Builds the TimeOffSearchViewModel for a fragment when invoked with a state factory argument. It
 * passes MavericksViewModelProvider.c the view model and state classes, a FragmentViewModelContext
 * over the fragment's activity and the fragment, and a key. Its function type matches the
 * stateFactory parameter of ViewModelDelegate.
 */
package com.elvotec.crew.timeoffs.presentation.search

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import app.timeoff.search.SearchTimeOffState
import app.timeoff.search.TimeOffSearchViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.FragmentViewModelContext
import z4.n_2
import z4.w_2

class SearchViewModelFactory : (w_2<TimeOffSearchViewModel, SearchTimeOffState>) -> TimeOffSearchViewModel {
    val viewModelClass: KClass<TimeOffSearchViewModel>

    val fragment: Fragment

    val viewModelKClass: KClass<TimeOffSearchViewModel>

    constructor(viewModelClass: KClass<TimeOffSearchViewModel>, fragment: Fragment, viewModelKClass: KClass<TimeOffSearchViewModel>) : super() {
        this.viewModelClass = viewModelClass
        this.fragment = fragment
        this.viewModelKClass = viewModelKClass
    }

    override fun invoke(stateFactory: w_2<TimeOffSearchViewModel, SearchTimeOffState>): TimeOffSearchViewModel {

        val viewModelClass: Class<TimeOffSearchViewModel> = this.viewModelClass.java

        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run after attachment. The key is the Java name of viewModelKClass.
        // viewModelClass supplies only the class argument.
        return MavericksViewModelProvider.c(
            viewModelClassJava = viewModelClass, 
            stateClass = SearchTimeOffState::class.java, 
            viewModelContext = FragmentViewModelContext(fragment.requireActivity(), n_2.a(fragment), fragment), 
            key = viewModelKClass.java.name, 
            stateFactory = stateFactory
        )
    }
}
