/*
 * Supplies the ClockViewModel property delegate for WeekSummaryFragment by handing its settings to
 * the Mavericks internal lazy view model factory. The instance is keyed by nameClass's Java class
 * name, and it is created through the given factory, which receives the Mavericks state factory.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package com.elvotec.crew.features.clock.presentation

import app.clock2.ClockState
import app.clock2.ClockViewModel
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ViewModelDelegate(
  private val viewModelClass: KClass<ClockViewModel>,
  private val persist: Boolean,
  private val factory: (stateFactory: MavericksStateFactory<ClockViewModel, ClockState>) -> ClockViewModel,
  private val nameClass: KClass<ClockViewModel>
) : MavericksDelegateProvider<WeekSummaryFragment, ClockViewModel>() {
  /**
   * Kotlin calls this once when the delegated property is set up, and the returned Lazy waits
   * until the property is first read before it looks anything up.
   */
  override fun provideDelegate(thisRef: WeekSummaryFragment, property: KProperty<*>): Lazy<ClockViewModel> =
    Mavericks.viewModelDelegateFactory.createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        { nameClass.java.name },
        ClockState::class,
        persist,
        factory
    )
}
