package com.elvotec.core.startup

/** The component's start-up parts, keyed by their class, that the App Startup initializers run. */
interface InitializerComponent {
    val initializers: Map<Class<*>, Any>
}
