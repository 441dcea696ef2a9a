/*
 * Builds the lazy view-model delegate that CreateObroNixFragment uses. provideDelegate passes the
 * view-model class, the retain flag and the state factory to Mavericks' viewModelDelegateFactory.
 * It fixes the state type to CreateObroNixState and uses the JVM name of nameClass as the
 * view-model key. The stateFactoryInitializer lambda receives the state factory and must return
 * the WorkSiteSelectionViewModel instance.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package com.elvotec.crew.features.allocations.presentation.create

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import obronix.CreateObroNixState
import obronix.WorkSiteSelectionViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ViewModelDelegateProvider<T>(
		private val viewModelClass: KClass<WorkSiteSelectionViewModel>,
		private val retainState: Boolean,
		private val stateFactoryInitializer: (@JvmSuppressWildcards MavericksStateFactory<WorkSiteSelectionViewModel, CreateObroNixState>) -> WorkSiteSelectionViewModel,
		private val nameClass: KClass<*>
) : MavericksDelegateProvider<T, WorkSiteSelectionViewModel>() where T : Fragment, T : MavericksView {

	override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<WorkSiteSelectionViewModel> {
		// The key lambda returns nameClass's JVM name, so delegates given the same nameClass share
		// one key.
		return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass, { nameClass.java.name }, CreateObroNixState::class, retainState, stateFactoryInitializer)
	}
}
