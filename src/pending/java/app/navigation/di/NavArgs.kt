package app.navigation.di

import java.util.Date
import mk.v_2

fun String.stringArgument(defaultValue: String? = null) =
    NavArgument(this, StringType, defaultValue)

fun String.intArgument(defaultValue: Int? = null) =
    NavArgument(this, IntParser, defaultValue)

/**
 * Dates travel as epoch seconds, not formatted text.
 */
fun String.dateArgument(defaultValue: Date? = null) =
    NavArgument(this, EpochSecondsType, defaultValue)

/**
 * If the url gives no match, an empty list comes back and resolve never runs.
 */
fun resolveDeepLink(url: String, resolve: (RouteNode) -> Unit): List<String?> {
    return v_2.k.f(url)?.let {
        RouteNode.RootNode(it).apply(resolve).values
    } ?: emptyList()
}
