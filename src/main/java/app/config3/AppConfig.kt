/*
 * Holds the country code, support phone, info links, videos, a MeerkatConfig and two S3Config
 * values in one immutable value compared field by field.
 */
package app.config3

import app.geofence3.MeerkatConfig

data class AppConfig(
  val countryCode        : String,
  val infoLinks          : InfoLinks,
  val supportPhone       : String,
  val meerkatConfig      : MeerkatConfig,
  val meerkatS3Config    : S3Config,
  val s3Config           : S3Config,
  val infoVideos         : InfoVideos
) {

  /**
   * The output is prefixed "Config" and lists every field in declaration order.
   */
  override fun toString(): String =
      "Config(countryCode=$countryCode, infoLinks=$infoLinks, supportPhone=$supportPhone, " +
          "meerkatConfig=$meerkatConfig, meerkatS3Config=$meerkatS3Config, s3Config=$s3Config, " +
          "infoVideos=$infoVideos)"
}
