/*
 * Declares a class whose private constructor blocks instantiation from outside it.
 */
package internal.marker

class DefaultConstructorHolder private constructor()
