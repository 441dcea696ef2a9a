package app.nav

/**
 * The NavEvent represents a navigation instruction.
 */
sealed class NavEvent
