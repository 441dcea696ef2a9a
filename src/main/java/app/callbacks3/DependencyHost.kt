package app.callbacks3

import app.di4.AppDependencies

/**
 * The application, as the holder of what the app's parts take from the component.
 */
interface DependencyHost {
    fun getParamsProvider(): ParamsProvider

    fun getAppDependencies(): AppDependencies
}
