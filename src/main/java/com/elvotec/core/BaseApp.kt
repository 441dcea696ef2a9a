package com.elvotec.core

import android.app.Application
import app.di2.MoreNavComponent
import app.di4.AppDependencies
import com.elvotec.core.startup.DaggerComponentProvider

/**
 * The application that holds the app component.
 */
abstract class BaseApp : Application(), DaggerComponentProvider {

    abstract override fun component(): MoreNavComponent

    fun dependencies(): AppDependencies = component()

    /**
     * Runs at the end of the subclass's setup.
     */
    protected open fun d() {}
}
