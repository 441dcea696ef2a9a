/*
 * Wraps a plain list of strings under a single data field.
 */
package app.api.model

data class FeatureListResponse(
  val data: List<String>
)
