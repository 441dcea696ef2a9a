/*
 * Wraps one message string in a data class compared by value.
 */
package app.logging2

data class Message(val message: String)
