package app.callbacks2

/**
 * A part of the app that sets itself up once, when the application starts.
 */
interface LegacyPlugin {
    fun init()
}
