/*
 * Models a resource that either has a URL or is unavailable.
 */
package app.config3

sealed class Availability {

  data class Available(val url: String): Availability()

  object Unavailable: Availability()
}
