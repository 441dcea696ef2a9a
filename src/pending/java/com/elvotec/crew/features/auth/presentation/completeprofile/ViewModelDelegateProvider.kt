package com.elvotec.crew.features.auth.presentation.completeprofile

import androidx.fragment.app.Fragment
import app.completeprofile.CompleteProfileState
import app.completeprofile.CompleteProfileViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import z4.w_2

/**
 * Supplies the fragment's view model delegate, keyed by the view model class name.
 */
class ViewModelDelegateProvider(
    private val viewModelClass: KClass<CompleteProfileViewModel>,
    private val forExisting: Boolean,
    private val stateFactoryProvider: (w_2) -> CompleteProfileViewModel,
    private val keyClass: KClass<CompleteProfileViewModel>,
) : MavericksDelegateProvider<Fragment, CompleteProfileViewModel>() {
  override fun a(
      thisRef: Fragment,
      property: KProperty<*>,
  ): Lazy<CompleteProfileViewModel> {
    // The key comes from keyClass, so it matches the key passed in the fragment's factory.
    return Mavericks.b().a(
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
