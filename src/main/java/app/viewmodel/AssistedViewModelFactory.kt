/*
 * Builds a view model from a UiState by looking up its class in a map of factories.
 */
package app.viewmodel

import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState

class AssistedViewModelFactory(private val assistedFactoriesMap: Map<Class<*>, Any>) {

  fun create(viewModelClass: Class<*>, state: UiState): BaseViewModel<*> {
    // `as?` yields null for a missing key or for a value that isn't a ComponentFactory, so both
    // cases throw.
    val factory = assistedFactoriesMap[viewModelClass] as? ComponentFactory
        ?: throw IllegalArgumentException("Factory for ${viewModelClass.name} is not available")
    return factory.create(state)
  }

}
