package app.analytics.plan

/**
 * What the plan sheet shows for a feature: the minimum plan that has it, whether the plan details
 * are shown, and whether a call can be booked.
 */
data class ProductPlan(
    val planType: PlanType,
    val showDetails: Boolean,
    val hasExtra: Boolean,
)
