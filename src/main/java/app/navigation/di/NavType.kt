/*
 * Base for navigation value parsers, each turning a raw string into a typed value.
 */
package app.navigation.di

sealed class NavType {

    abstract fun parseValue(value: String): Any?

}
