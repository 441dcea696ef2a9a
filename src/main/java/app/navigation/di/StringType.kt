/*
 * Navigation value parser that returns the raw string unchanged, so it never yields null.
 */
package app.navigation.di

object StringType : NavType() {
    override fun parseValue(value: String) = value
}
