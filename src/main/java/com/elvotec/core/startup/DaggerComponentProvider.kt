package com.elvotec.core.startup

/** The application, handing its component to the App Startup initializers. */
interface DaggerComponentProvider {
    fun component(): Any
}
