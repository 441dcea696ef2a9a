/*
 * Timing and distance settings that choose between high- and low-accuracy location polling, plus
 * upload batching and storage. Durations are in seconds and the radius is in metres. This class
 * carries its own S3Config, separate from the one in AppConfig.
 */
package app.config

class MeerkatConfig(
  val switch_to_low_accuracy_after_no_recent_driving_secs: Long,
  val switch_to_low_accuracy_and_low_freq_after_no_recent_driving_secs: Long,
  val high_accuracy_poll_duration_secs: Long,
  val high_accuracy_poll_interval_secs: Long,
  val high_accuracy_poll_interval_low_freq_secs: Long,
  val low_accuracy_update_frequency_secs: Long,
  val high_accuracy_update_frequency_secs: Long,
  val region_monitoring_radius_metres: Float,
  val batch_upload_interval_seconds: Long,
  val s3_config: S3Config,
)
