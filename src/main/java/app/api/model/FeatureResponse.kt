/*
 * Wraps one FeatureAccess value under a single data field.
 */
package app.api.model

import app.models.FeatureAccess

data class FeatureResponse(
  val data: FeatureAccess
)
