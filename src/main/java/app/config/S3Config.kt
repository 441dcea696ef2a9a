/*
 * Cognito pool and region, plus the target bucket and its region.
 */
package app.config

class S3Config(
  val cognito_pool_id: String,
  val cognito_region: String,
  val bucket_name: String,
  val bucket_region: String,
)
