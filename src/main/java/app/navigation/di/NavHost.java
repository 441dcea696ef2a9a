/*
 * Empty abstract class with no members, so subclasses inherit no state or behavior from it.
 */
package app.navigation.di;

public abstract class NavHost {}
