package app.di2

import app.callbacks3.MavericksViewModelComponentProvider.MavericksViewModelComponent
import app.callbacks3.ParamsProvider
import app.di4.AppDependencies
import app.viewmodel.AssistedViewModelFactory

/**
 * What the app's screens and the application take from the app component.
 */
interface MoreNavComponent : ParamsProvider, AppDependencies, MavericksViewModelComponent {
    fun viewModelFactory(): AssistedViewModelFactory
}
