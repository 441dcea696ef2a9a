package com.elvotec.crew.features.auth.presentation.completeprofile

import androidx.fragment.app.Fragment
import app.completeprofile.CompleteProfileState
import app.completeprofile.CompleteProfileViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import z4.k_2
import z4.m_2
import z4.w_2

/**
 * Supplies the fragment's view model delegate, keyed by the view model class name.
 */
class ViewModelDelegateProvider(
    private val viewModelClass: KClass<CompleteProfileViewModel>,
    private val forExisting: Boolean,
    private val stateFactoryProvider: (w_2) -> CompleteProfileViewModel,
    private val keyClass: KClass<CompleteProfileViewModel>,
) : m_2<Fragment, CompleteProfileViewModel>() {
  override fun a(
      thisRef: Fragment,
      property: KProperty<*>,
  ): Lazy<CompleteProfileViewModel> {
    // The key comes from keyClass, so it matches the key passed in the fragment's factory.
    return k_2.b().a(
        thisRef,
        property,
        viewModelClass,
        { keyClass.java.name },
        CompleteProfileState::class,
        forExisting,
        stateFactoryProvider,
    )
  }
}
