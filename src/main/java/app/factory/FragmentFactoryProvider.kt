/*
 * Wraps a map from fragment class to provider in a FragmentFactory that builds fragments through
 * those providers.
 */
package app.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

object FragmentFactoryProvider {

    fun createFragmentFactory(fragmentFactoriesMap: Map<Class<out Fragment>, Provider<out InjectableFragment>>): FragmentFactory {
        return MapFragmentFactory(fragmentFactoriesMap)
    }
}
