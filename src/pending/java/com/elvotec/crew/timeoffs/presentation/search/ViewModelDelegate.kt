/*
 * Delegate provider for a fragment's TimeOffSearchViewModel property. provideDelegate hands the
 * fragment, the property, both stored classes, the shared flag and the factory function to
 * Mavericks.b().a. It returns that call's result as the Lazy backing the property.
 */
package com.elvotec.crew.timeoffs.presentation.search

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import app.timeoff.search.SearchTimeOffState
import app.timeoff.search.TimeOffSearchViewModel
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import z4.w_2

class ViewModelDelegate : MavericksDelegateProvider<Fragment, TimeOffSearchViewModel> {
    val viewModelClass: KClass<TimeOffSearchViewModel>

    val shared: Boolean

    val stateFactory: (w_2<TimeOffSearchViewModel, SearchTimeOffState>) -> TimeOffSearchViewModel

    val viewModelKClass: KClass<TimeOffSearchViewModel>

    constructor(viewModelClass: KClass<TimeOffSearchViewModel>, shared: Boolean, stateFactory: (w_2<TimeOffSearchViewModel, SearchTimeOffState>) -> TimeOffSearchViewModel, viewModelKClass: KClass<TimeOffSearchViewModel>) : super() {
        this.viewModelClass = viewModelClass
        this.shared = shared
        this.stateFactory = stateFactory
        this.viewModelKClass = viewModelKClass
    }

    /**
     * Kotlin calls this when the fragment initializes the delegated property. The name is supplied
     * by a new ViewModelClassNameProvider over viewModelKClass, viewModelClass is passed
     * separately, and SearchTimeOffState is fixed as the state class.
     */
    override fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<TimeOffSearchViewModel> {
        return Mavericks.b().a(
            thisRef, 
            property, 
            viewModelClass, 
            ViewModelClassNameProvider(viewModelKClass), 
            SearchTimeOffState::class, 
            shared, 
            stateFactory
        )
    }
}
