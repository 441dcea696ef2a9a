/*
 * Supplies the lazy view model delegate for CompleteProfileFragment by forwarding its constructor
 * values to Mavericks' viewModelDelegateFactory. The name of keyClass becomes the view model key,
 * and forExisting is passed through unchanged. stateFactoryProvider is the function that actually
 * builds the view model from a state factory.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package com.elvotec.crew.features.auth.presentation.completeprofile

import app.completeprofile.CompleteProfileState
import app.completeprofile.CompleteProfileViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory

class ViewModelDelegateProvider(
    private val viewModelClass: KClass<CompleteProfileViewModel>,
    private val forExisting: Boolean,
    private val stateFactoryProvider: (MavericksStateFactory<CompleteProfileViewModel, CompleteProfileState>) -> CompleteProfileViewModel,
    private val keyClass: KClass<CompleteProfileViewModel>,
) : MavericksDelegateProvider<CompleteProfileFragment, CompleteProfileViewModel>() {
  /**
   * Kotlin calls this when the by property is declared. The returned Lazy defers creating the view
   * model until its first access.
   */
  override operator fun provideDelegate(
      thisRef: CompleteProfileFragment,
      property: KProperty<*>,
  ): Lazy<CompleteProfileViewModel> {
    return Mavericks.viewModelDelegateFactory.createLazyViewModel(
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
