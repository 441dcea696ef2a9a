/*
 * Turns a navigation value given in seconds into a Date, or null when the value is not a number.
 */
package app.navigation.di

import java.util.Date

object EpochSecondsType : NavType() {
    override fun parseValue(value: String): Date? {
        return value.toLongOrNull()?.let {
            Date(it * 1000)
        }
    }
}
