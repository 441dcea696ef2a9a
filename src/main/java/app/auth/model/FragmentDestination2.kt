/*
 * Describes a navigation target by the fragment class to show and a keep-alive flag that defaults
 * to true.
 */
package app.auth.model

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

abstract class FragmentDestination2(val fragmentClass: KClass<out Fragment>,
                                    options: FragmentDestination2.DestinationOptions? = null,
                                    val isKeepAlive: Boolean = true) {
    abstract class DestinationOptions

    fun getExtra(key: String): Pair<Class<out Any>, Any?>? = null
}
