/*
 * Holds three video links, one each for invite, company settings and projects.
 */
package app.config

class LearnMoreVideoUrls(
  val invite: String,
  val company_settings: String,
  val projects: String,
)
