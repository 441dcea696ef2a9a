/*
 * When invoked, returns the Java name of the wrapped class, the same string SearchViewModelFactory
 * uses as its key.
 */
package com.elvotec.crew.timeoffs.presentation.search

import kotlin.reflect.KClass

class ViewModelClassNameProvider : () -> String {
    val viewModelClass: KClass<*>

    constructor(viewModelClass: KClass<*>) : super() {
        this.viewModelClass = viewModelClass
    }

    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
