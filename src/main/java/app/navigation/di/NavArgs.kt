package app.navigation.di

import java.util.Date
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun String.stringArgument(defaultValue: String? = null) =
    NavArgument(this, StringType, defaultValue)

fun String.intArgument(defaultValue: Int? = null) =
    NavArgument(this, IntParser, defaultValue)

/**
 * Dates travel as epoch seconds, not formatted text.
 */
fun String.dateArgument(defaultValue: Date? = null) =
    NavArgument(this, EpochSecondsType, defaultValue)

/** A [NavArgument] whose parsed value is a [V]. */
class TypedArgument<V>(val argument: NavArgument)

fun stringParam(name: String) = TypedArgument<String>(name.stringArgument())

fun intParam(name: String) = TypedArgument<Int>(name.intArgument())

fun dateParam(name: String) = TypedArgument<Date>(name.dateArgument())

/** A path segment read as a [V]. */
class PathValue<V>(val type: NavType)

val IntPathValue = PathValue<Int>(IntParser)

/**
 * A node of the url's route tree ([RouteNode]) as the parser sees it: what it emits is a [T].
 */
open class DeepLinkScope<T>(private val node: ViewBridge) {

    /** Runs [block] on the node after the first of [paths] that the next segments match. */
    fun withPaths(vararg paths: String, block: DeepLinkScope<T>.() -> Unit) =
        node.requestPermissions(arrayOf(*paths)) { child, _ -> DeepLinkScope<T>(child).block() }

    /** Runs [block] when the next segment is the argument's name and the one after it its value. */
    fun <V> withPathParam(param: TypedArgument<V>, block: ValueScope<T, V>.() -> Unit) =
        node.collect(param.argument) { ValueScope<T, V>(it as ViewBridge.ValueHolder).block() }

    /** Runs [block] when the next segment parses as a [V]. */
    fun <V> withValue(type: PathValue<V>, block: ValueScope<T, V>.() -> Unit) =
        node.observe(type.type) { ValueScope<T, V>(it as ViewBridge.ValueHolder).block() }

    @Suppress("UNCHECKED_CAST")
    fun <V> queryParam(param: TypedArgument<V>): V? = node.fetch(param.argument) as V?

    fun emit(value: T) = node.postValue(value)

    /** Drops everything emitted so far and stops matching. */
    fun abort() = node.clear()
}

class ValueScope<T, V>(private val holder: ViewBridge.ValueHolder) : DeepLinkScope<T>(holder) {
    @Suppress("UNCHECKED_CAST")
    val value: V get() = holder.value as V
}

/**
 * If the url gives no match, an empty list comes back and resolve never runs.
 */
@Suppress("UNCHECKED_CAST")
fun <T> resolveDeepLink(url: String, resolve: DeepLinkScope<T>.() -> Unit): List<T> {
    return url.toHttpUrlOrNull()?.let {
        RouteNode.RootNode(it).also { root -> DeepLinkScope<T>(root).resolve() }.collectedValues as List<T>
    } ?: emptyList()
}
