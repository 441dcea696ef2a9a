/*
 * A URL is either inaccessible, open, or paired with an auth token.
 */
package app.config3

sealed class UrlAccess {

  object NoAccess: UrlAccess()

  data class Unrestricted(val url: String): UrlAccess()

  data class AuthProtected(val url: String, val authToken: String): UrlAccess()
}
