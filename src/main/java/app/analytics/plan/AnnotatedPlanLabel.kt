package app.analytics.plan

import androidx.compose.ui.text.AnnotatedString

/** A plan label whose plan name, when tagged, is an inline slot; planType is that name. */
data class AnnotatedPlanLabel(val text: AnnotatedString, val planType: String?)
