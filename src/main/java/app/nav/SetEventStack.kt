/*
 * Navigation event that carries an ordered list of other NavEvents as a stack.
 */
package app.nav

class SetEventStack(
    val eventStack: List<NavEvent>,
) : NavEvent()
