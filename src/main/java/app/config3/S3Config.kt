/*
 * Pairs a pool ID and its region with a bucket name and its region.
 */
package app.config3

data class S3Config(
  val poolId             : String,
  val poolRegion         : String,
  val bucketName         : String,
  val bucketRegion       : String
)
