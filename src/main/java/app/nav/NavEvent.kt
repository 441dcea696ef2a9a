package app.nav

/**
 * The NavEvent represents a navigation instruction.
 */
abstract class NavEvent
