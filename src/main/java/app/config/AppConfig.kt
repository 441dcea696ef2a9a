/*
 * Immutable holder for app-wide links, country code, support phone, and tracking and storage
 * settings.
 */
package app.config

class AppConfig(
  val terms_url: String,
  val privacy_url: String,
  val website_url: String,
  val country_code: String,

  val meerkat_config: MeerkatConfig,
  val s3_config: S3Config,
  val support_phone: String,
  val learn_more_video_urls: LearnMoreVideoUrls,
  val licenses_url: String?,
)
