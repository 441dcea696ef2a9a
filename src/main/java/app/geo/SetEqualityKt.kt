/*
 * True when both sets have equal size and every mapped element of this set occurs among the
 * other's mapped elements.
 */
package app.geo

fun <T, R> Set<T>.isSameAfterMapping(other: Set<T>, transform: (T) -> R): Boolean {
    return size == other.size && (map(transform) - other.map(transform).toSet()).isEmpty()
}
