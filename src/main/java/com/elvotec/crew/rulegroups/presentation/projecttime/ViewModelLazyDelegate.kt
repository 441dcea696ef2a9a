/*
 * Supplies the picker fragment's view model as a Kotlin property delegate. provideDelegate passes
 * the stored class, scope flag and initializer to the shared delegate factory, fixes the state
 * type to MultipleProjectPickerState and uses nameClass's Java name as the key.
 */
package com.elvotec.crew.rulegroups.presentation.projecttime

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import viewmodel.LazyDelegateBase
import viewmodel.StateFactory
import viewmodel.ViewModelDelegateFactory
import viewmodel.ViewModelProperty

class ViewModelLazyDelegate(
  private val viewModelClass: KClass<*>,
  private val activityScoped: Boolean,
  private val initializer: (StateFactory) -> ViewModelProperty,
  private val nameClass: KClass<*>
) : LazyDelegateBase<Fragment, MultipleProjectPickerViewModel>() {

  override fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<MultipleProjectPickerViewModel> =
      ViewModelDelegateFactory.factory.createDelegate(thisRef, property, viewModelClass, {
      nameClass.java.name }, MultipleProjectPickerState::class, activityScoped, initializer)
}
