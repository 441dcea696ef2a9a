package com.elvotec.crew.timeoffs.presentation.search

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import app.timeoff.search.SearchTimeOffState
import app.timeoff.search.TimeOffSearchViewModel
import z4.k_2
import z4.m_2
import z4.w_2

/**
 * Kotlin calls provideDelegate once, when the delegated property is initialised. The returned Lazy
 * creates the view model on first access.
 */
class ViewModelDelegate : m_2<Fragment, TimeOffSearchViewModel> {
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

    override fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<TimeOffSearchViewModel> {
        // The state class is fixed to SearchTimeOffState. The key comes from viewModelKClass
        // through ViewModelClassNameProvider.
        return k_2.b().a(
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
