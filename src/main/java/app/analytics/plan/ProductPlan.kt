package app.analytics.plan

import androidx.compose.ui.text.AnnotatedString

/** What the upgrade sheet offers: the plan a feature needs, whether this user may manage the plan, and whether a call can be booked. */
data class ProductPlan(
    val planType: PlanType,
    val canManagePlan: Boolean,
    val canBookACall: Boolean,
)

/** A plan label with the plan's name cut out for its badge (null when the label has none). */
data class AnnotatedPlanLabel(val text: AnnotatedString, val planType: String?)
