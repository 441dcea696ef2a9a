package app.navigation2

/**
 * A destination of the app's Compose navigation (a serializable route class).
 */
interface NavRoute
