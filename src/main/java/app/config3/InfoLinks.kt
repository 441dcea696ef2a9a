/*
 * Holds four web URLs: terms, privacy, website and license.
 */
package app.config3

data class InfoLinks(
  val termsUrl           : String,
  val privacyUrl         : String,
  val websiteUrl         : String,
  val licenseUrl         : String
)
