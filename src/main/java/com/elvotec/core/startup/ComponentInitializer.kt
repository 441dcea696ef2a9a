package com.elvotec.core.startup

/** A start-up part that sets up logging. */
interface ComponentInitializer {
    fun plantTree()
}
