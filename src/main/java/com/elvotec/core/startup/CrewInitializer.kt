/*
 * Base for androidx.startup initializers that puts LoggingInitializer ahead of whatever
 * dependencies a subclass passes in.
 */
package com.elvotec.core.startup

import androidx.startup.Initializer
import com.elvotec.core.logging.LoggingInitializer

abstract class CrewInitializer<T>(
    dependencies: List<Class<out Initializer<*>>> = emptyList(),
) : Initializer<T> {

    // Logging is always initialized before any other initializer.
    private val dependencyList: List<Class<out Initializer<*>>> = listOf(LoggingInitializer::class.java) + dependencies

    /**
     * The startup library runs the returned classes before this initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = dependencyList
}
