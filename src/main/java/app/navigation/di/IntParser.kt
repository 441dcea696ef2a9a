/*
 * Parses a path segment as an Int, yielding null for non-numeric text.
 */
package app.navigation.di

object IntParser : NavType() {
    override fun parseValue(str: String): Int? = str.toIntOrNull()
}
