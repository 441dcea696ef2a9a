/*
 * Translates feature and plan data between API strings and domain enums. toFeature and
 * toFeatureName are inverse tables over the same strings. toFeatures and toFeatureResponse use
 * them to read and write feature lists, while toFeatureAccess and toPlan turn per-feature access
 * rows and the active plan into domain objects.
 */
package app.mapper

import app.access.Feature
import app.access.Feature.*
import app.access.OrgActiveProductPlan
import app.access.OrgFeatureDetail
import app.access.SubscriptionPlan
import app.api.model.FeatureListResponse
import app.api.model.ProductPlanResponse
import app.models.FeatureAccess
import kotlinx.datetime.Instant

class FeatureMapper {
    /**
     * Unknown feature strings are dropped instead of failing, and duplicates collapse in the set;
     * for example, ["notes", "x", "notes"] gives {NOTES}.
     */
    fun toFeatures(response: FeatureListResponse) =
        response.data.mapNotNull(::toFeature).toSet()

    fun toPlan(planResponse: ProductPlanResponse.ProductPlanData) = OrgActiveProductPlan(
        product = if (planResponse.product == "wfm") {
            OrgActiveProductPlan.ProductType.WFM
        } else {
            OrgActiveProductPlan.ProductType.Unknown
        },
        effectivePlan = OrgActiveProductPlan.EffectivePlan(
            Instant.fromEpochSeconds(planResponse.effective_plan.expiry_dt_unix.value),
            planResponse.effective_plan.is_trial ?: false
        )
    )

    /**
     * Returns null for any string that is not listed, which leaves the fallback to the caller.
     * Matching is exact, and "automate-time-tracking" maps to AUTO_PROJECT_TIME_RULES even though
     * the names differ.
     */
    fun toFeature(featureString: String) =
        when (featureString) {
            "scheduling-and-tasks" -> SCHEDULING_AND_TASKS
            "payroll-integration" -> PAYROLL_INTEGRATION
            "work-forms" -> WORK_FORMS
            "manual-project-time-rules" -> MANUAL_PROJECT_TIME_RULES
            "labor-cost-reporting" -> LABOR_COST_REPORTING
            "clock-in-photo" -> CLOCK_IN_PHOTO
            "accounting-integrations" -> ACCOUNTING_INTEGRATIONS
            "time-off-management" -> TIME_OFF_MANAGEMENT
            "customer-support" -> CUSTOMER_SUPPORT
            "time-limits" -> TIME_LIMITS
            "automate-time-tracking" -> AUTO_PROJECT_TIME_RULES
            "time-summary-signoffs" -> TIME_SUMMARY_SIGNOFF
            "automated-meal-breaks" -> AUTOMATED_MEAL_BREAKS
            "api-access" -> API_ACCESS
            "notes" -> NOTES
            "project-tracking" -> PROJECT_TRACKING
            "erp-integrations" -> ERP_INTEGRATIONS
            "time-clock-rules" -> TIME_CLOCK_RULES
            "location-tracking" -> LOCATION_TRACKING
            "time-tracking" -> TIME_TRACKING
            "time-card-signoffs" -> TIME_CARD_SIGNOFFS
            "geofence-clock-in-restrictions" -> GEOFENCE_CLOCK_IN_RESTRICTIONS
            "geofence-clock-in-automations" -> GEOFENCE_CLOCK_IN_AUTOMATIONS
            else -> null
        }

    /**
     * When it.feature is not a known string, the caller's feature is used instead; for example, an
     * unknown string with feature = NOTES gives a detail for NOTES. An unrecognised minimum plan
     * becomes SubscriptionPlan.Unknown.
     */
    fun toFeatureAccess(it: FeatureAccess, feature: Feature): OrgFeatureDetail =
        OrgFeatureDetail(
            feature = toFeature(it.feature) ?: feature,
            hasAccess = it.has_access,
            minimumProductPlan = when (it.minimum_product_plan) {
                "wfm-starter" -> SubscriptionPlan.Starter
                "wfm-pro" -> SubscriptionPlan.Pro
                "wfm-enterprise" -> SubscriptionPlan.Enterprise
                else -> SubscriptionPlan.Unknown
            },
            bookACallUrl = it.book_call_url
        )

    /**
     * This when has no else branch, so it must cover every Feature, and adding an enum value fails
     * to compile until it gets a string here. The same string must also be added to toFeature, or
     * reading it back drops it.
     */
    fun toFeatureName(orgFeature: Feature) =
        when (orgFeature) {
            SCHEDULING_AND_TASKS -> "scheduling-and-tasks"
            PAYROLL_INTEGRATION -> "payroll-integration"
            WORK_FORMS -> "work-forms"
            MANUAL_PROJECT_TIME_RULES -> "manual-project-time-rules"
            LABOR_COST_REPORTING -> "labor-cost-reporting"
            CLOCK_IN_PHOTO -> "clock-in-photo"
            ACCOUNTING_INTEGRATIONS -> "accounting-integrations"
            TIME_OFF_MANAGEMENT -> "time-off-management"
            CUSTOMER_SUPPORT -> "customer-support"
            TIME_LIMITS -> "time-limits"
            AUTO_PROJECT_TIME_RULES -> "automate-time-tracking"
            TIME_SUMMARY_SIGNOFF -> "time-summary-signoffs"
            AUTOMATED_MEAL_BREAKS -> "automated-meal-breaks"
            API_ACCESS -> "api-access"
            NOTES -> "notes"
            PROJECT_TRACKING -> "project-tracking"
            ERP_INTEGRATIONS -> "erp-integrations"
            TIME_CLOCK_RULES -> "time-clock-rules"
            LOCATION_TRACKING -> "location-tracking"
            TIME_TRACKING -> "time-tracking"
            TIME_CARD_SIGNOFFS -> "time-card-signoffs"
            GEOFENCE_CLOCK_IN_RESTRICTIONS -> "geofence-clock-in-restrictions"
            GEOFENCE_CLOCK_IN_AUTOMATIONS -> "geofence-clock-in-automations"
        }

    /**
     * Output order follows the set's iteration order.
     */
    fun toFeatureResponse(features: Set<Feature>) =
        FeatureListResponse(features.map(::toFeatureName))
}
