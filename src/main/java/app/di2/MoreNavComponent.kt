package app.di2

import app.callbacks3.MavericksViewModelComponentProvider.MavericksViewModelComponent
import app.callbacks3.ParamsProvider
import app.di4.AppDependencies
import app.viewmodel.AssistedViewModelFactory
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.app.presentation.LaunchActivity
import com.elvotec.crew.app.presentation.main.MoreNavOptionsFragment
import com.elvotec.crew.app.presentation.navigation.NavFragment

/**
 * What the app's screens and the application take from the app component.
 */
interface MoreNavComponent : ParamsProvider, AppDependencies, MavericksViewModelComponent {
    fun viewModelFactory(): AssistedViewModelFactory

    fun inject(app: CrewApp)

    fun inject(activity: LaunchActivity)

    fun inject(fragment: NavFragment)

    fun inject(fragment: MoreNavOptionsFragment)
}
