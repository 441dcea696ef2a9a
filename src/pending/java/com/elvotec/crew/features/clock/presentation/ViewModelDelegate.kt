package com.elvotec.crew.features.clock.presentation

import androidx.fragment.app.Fragment
import app.clock2.ClockState
import app.clock2.ClockViewModel
import viewmodel.LazyDelegateBase
import viewmodel.StateFactory
import viewmodel.ViewModelDelegateFactory
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * The view model key is nameClass's Java name, which matches the class-name key the parent lookup
 * uses. factory receives a StateFactory to produce the instance.
 */
class ViewModelDelegate(
  private val viewModelClass: KClass<ClockViewModel>,
  private val persist: Boolean,
  private val factory: (stateFactory: StateFactory<ClockState>) -> ClockViewModel,
  private val nameClass: KClass<ClockViewModel>
) : LazyDelegateBase<Fragment, ClockViewModel>() {
  override fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<ClockViewModel> =
    ViewModelDelegateFactory.get().createDelegate(
        thisRef,
        property,
        viewModelClass,
        { nameClass.java.name },
        ClockState::class,
        persist,
        factory
    )
}
