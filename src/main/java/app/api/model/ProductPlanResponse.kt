/*
 * Lists one entry per product, each with an effective plan's expiry Timestamp and an optional
 * trial flag.
 */
package app.api.model

import app.time.Timestamp

data class ProductPlanResponse(
  val data: List<ProductPlanData>
) {
  data class EffectivePlanData(
    val expiry_dt_unix: Timestamp,
    val is_trial: Boolean?
  )

  data class ProductPlanData(
    val product: String,
    val effective_plan: EffectivePlanData
  )
}
