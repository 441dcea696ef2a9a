/*
 * Builds a closed range from a list's smallest to largest element; an empty list throws.
 */
package app.geo

fun <T : Comparable<T>> List<T>.rangeOf() = sorted().let { it.first()..it.last() }
