/*
 * Wraps one tag string in a data class compared by value.
 */
package app.logging2

data class Tag(val tag: String)
