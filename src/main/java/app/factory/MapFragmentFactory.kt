/*
 * Builds fragments from a map of providers keyed by fragment class, and falls back to the default
 * FragmentFactory when no provider yields one.
 */
package app.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

internal class MapFragmentFactory(
        private val factories: Map<Class<out Fragment>, Provider<out InjectableFragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // A name that fails to load gives null instead of throwing.
        val clazz = runCatching { Class.forName(className) }.getOrNull()
        val provider = if (clazz == null) null else factories[clazz]
        val fragment = provider?.get()

        return if (fragment is Fragment) {
            fragment
        } else {
            super.instantiate(classLoader, className)
        }
    }
}
