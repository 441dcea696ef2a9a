/*
 * Builds the body of a bottom sheet that tells the user their product plan and offers ways to get
 * in touch. ProductPlanContent branches on canManagePlan: when it is true, it shows the plan
 * label, a description, a send-message button and either a book-a-call button or a hint; otherwise
 * it shows an unknown-plan message and a close button. annotateProductPlan turns a
 * `<planType>name</planType>` span in the translated label into an inline content slot.
 * MeasureViewSize measures a ProductText badge so the slot's Placeholder can be sized before the
 * same badge is drawn into it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.analytics.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.R
import components.PrimaryButton
import components.SecondaryButton
import theme.AppTheme

@Composable
fun ProductPlanContent(
    onSendMessageClick: () -> Unit,
    onBookACallClick: () -> Unit,
    onRequestDismiss: () -> Unit,
    productPlan: ProductPlan,
    modifier: Modifier = Modifier
) {
    Surface(modifier) {
        Column(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The top bar gets its own Surface so it casts a 1dp shadow over the rest of the
            // column.
            Surface(shadowElevation = 1.dp) {
                TopAppBar(
                    title = { Text(stringResource(R.string.q_contact_title)) },
                    navigationIcon = {
                        IconButton(onClick = onRequestDismiss) {
                            Icon(Icons.Filled.Close, null)
                        }
                    }
                )
            }

            if (productPlan.canManagePlan) {

                // The result carries the built text and the captured plan name; the name is null
                // when the label has no `<planType>` tag.
                val annotatedString = annotateProductPlan(productPlan.planType)
                // Example: the label "On <planType>Pro</planType> now" becomes "On ", then the
                // badge slot, then " now".
                if (annotatedString.planType != null) {

                    // A Placeholder needs its width and height in text units before the text is
                    // laid out, so the badge is measured first and its size is handed to the Text
                    // below.
                    MeasureViewSize(
                        viewToMeasure = {
                            ProductText(
                                productPlan.planType.planTypeIcon(),
                                annotatedString.planType,
                            )
                        },
                        modifier = Modifier
                    ) { (width, height) ->

                        Text(
                            annotatedString.text,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            // The plan badge is drawn in the slot reserved by annotateProductPlan
                            inlineContent = mapOf(
                                "planType" to InlineTextContent(
                                    Placeholder(width, height, PlaceholderVerticalAlign.Center)
                                ) {
                                    // This must stay the same call as the measured one above; if
                                    // the two differ, the drawn badge no longer matches the
                                    // reserved placeholder and is clipped or leaves a gap.
                                    ProductText(
                                        productPlan.planType.planTypeIcon(),
                                        annotatedString.planType,
                                    )
                                }
                            ),
                            style = AppTheme.typography.body
                        )
                    }
                } else {
                    // No tag was found, so the raw translated label is shown as plain text.
                    Text(
                        annotatedString.text,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        style = AppTheme.typography.body
                    )
                }

                Text(
                    stringResource(R.string.pr_plan_description),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    style = AppTheme.typography.bodyMedium
                )

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    PrimaryButton(
                        onSendMessageClick,
                        Modifier.fillMaxWidth()
                    ) {
                        Text(stringResource(R.string.send_message))
                    }
                    // canBookACall decides which of two things appears: this secondary button or
                    // the hint text further down.
                    if (productPlan.canBookACall) {
                        SecondaryButton(
                            onBookACallClick,
                            Modifier.fillMaxWidth()
                        ) {
                            Text(stringResource(R.string.book_a_call))
                        }
                    }
                }

                if (!productPlan.canBookACall) {
                    Text(
                        stringResource(R.string.pr_contact_hint),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        style = AppTheme.typography.caption
                    )
                }
            } else {
                // In this branch no plan details are shown, and the only action offered is closing
                // the sheet.
                Text(
                    stringResource(R.string.pr_unknown),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    style = AppTheme.typography.body
                )
                Text(
                    stringResource(
                        R.string.please_contact_site_admin_or_support_team
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    style = AppTheme.typography.bodyMedium
                )
                // This button uses the same callback as the close icon in the top bar.
                PrimaryButton(
                    onRequestDismiss,
                    Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                ) {
                    Text(stringResource(R.string.close))
                }
            }

        }
    }
}

/**
 * Draws a pill-shaped badge with an optional 16dp icon before the name; the `color` parameter is a
 * TextStyle applied to the name.
 */
@Composable
fun ProductText(
    icon: ImageVector?,
    name: String,
    color: TextStyle = AppTheme.typography.label.copy(fontWeight = FontWeight.SemiBold)
) {

    Row(
        Modifier
            .background(
                AppTheme.colors.surface,
                CircleShape
            )
            .padding(4.dp, 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Starter and Unknown map to a null icon, so their badge shows only the name.
        if (icon != null) {

            Icon(
                icon,
                null,
                Modifier.size(16.dp)
            )
        }
        Text(
            name,
            style = color
        )
    }
}

/**
 * Replaces the `<planType>...</planType>` part of the plan label with an inline content
 * slot (id "planType") whose alternate text is the plan name.
 */
@Composable
private fun annotateProductPlan(planType: PlanType): AnnotatedPlanLabel {

    // remember keeps the compiled Regex across recompositions. Group 1 captures one or more
    // characters other than '<', so an empty name, or one containing '<', does not match and the
    // label stays plain. find returns only the first match.
    val annotationRegex = remember { Regex("<planType>([^<]+)</planType>") }
    val rawText = planTypeLabel(planType)
    val match = annotationRegex.find(rawText)
    val planTypeValue = match?.groups?.get(1)?.value

    val annotatedString = buildAnnotatedString {

        if (planTypeValue != null && match != null) {
            // Example: for "On <planType>Pro</planType> now", match.range.first is 3, so this
            // appends "On ".
            append(rawText.substring(0, match.range.first))

            // The id must equal the "planType" key in the inlineContent map, or the slot is
            // rendered without a badge; the plan name becomes the slot's alternate text.
            appendInlineContent("planType", planTypeValue)

            // match.range.last is inclusive (26 in the example above), so the rest of the label
            // starts at index 27, which gives " now".
            append(rawText.substring(match.range.last + 1))
        } else append(rawText)
    }

    return AnnotatedPlanLabel(
        annotatedString,
        planTypeValue
    )
}

/**
 * Icon shown next to the plan name, if the plan has one.
 */
@Composable
fun PlanType.planTypeIcon(): ImageVector? = when (this) {

    // Only Pro and Enterprise get an icon.
    PlanType.Pro -> Icons.Filled.Star
    PlanType.Enterprise -> Icons.Filled.CheckCircle
    PlanType.Unknown,
    PlanType.Starter -> null
}

/**
 * Translatable plan type labels.
 */
@Composable
private fun planTypeLabel(planType: PlanType) = when (planType) {
    // Each plan type has its own string resource; a badge appears only for labels that contain the
    // `<planType>` tag.
    PlanType.Starter -> stringResource(R.string.pr_starter)
    PlanType.Pro -> stringResource(R.string.pr_pro)
    PlanType.Enterprise -> stringResource(R.string.pr_enterprise)
    PlanType.Unknown -> stringResource(R.string.pr_unknown)
}

/**
 * Measures [viewToMeasure] first and hands its width and height, converted to text units,
 * to [content], which is the only part that gets placed.
 */
@Composable
fun MeasureViewSize(
    viewToMeasure: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (Pair<TextUnit, TextUnit>) -> Unit
) {
    // SubcomposeLayout lets the content be composed after viewToMeasure has been measured, all
    // within the same layout pass.
    SubcomposeLayout(
        modifier = modifier
    ) { constraints ->

        val placeable = subcompose("viewToMeasure") {
            // [0] takes the first layout node that viewToMeasure emits, so it must emit at least
            // one, or the indexing throws.
            viewToMeasure()
        }[0].measure(constraints)

        // Pixels are converted to dp and then to sp. toSp divides by the font scale, so a 40px
        // width at density 2 gives 20.dp, which is about 15.4sp at a font scale of 1.3. The
        // Placeholder scales it back up, so the slot keeps its 40px width.
        val bounds = placeable.width.toDp().toSp() to placeable.height.toDp().toSp()

        // firstOrNull lets content that emits nothing produce a 0×0 layout instead of throwing.
        val contentPlaceable = subcompose("content") {
            content(bounds)
        }.firstOrNull()?.measure(constraints)

        // The layout takes the content's size. viewToMeasure is measured but never placed, so it
        // is not drawn.
        layout(contentPlaceable?.width ?: 0, contentPlaceable?.height ?: 0) {
            contentPlaceable?.let {
                it.placeRelative(0, 0)
            }
        }
    }
}
