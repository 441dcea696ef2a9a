/*
 * Converts organization records between the app.models data shape and the app.access model, in
 * both directions. toOrganization decodes string plan codes with planEnableCheck and a when over
 * crew_product_status, fills absent flags and dates with defaults, and hands employee lists to
 * EmployeeInfoMapper. toOrganizationData reverses this, using subscriptionStateToString to turn
 * each subscription state back into a code plus an optional expiry timestamp. The only state held
 * is the injected EmployeeInfoMapper, so the two directions can be called in any order.
 */
package app.mapper

import app.access.SubscriptionState as CrewProductStatus
import app.access.FeatureFlags
import app.access.PlanState
import app.access.SubscriptionState2 as SubscriptionState
import app.models.Organization
import app.rounding.TimeRounding
import app.rounding.minutes
import app.time.Timestamp
import app.time.toTimeZone
import app.time.toTimestamp
import java.util.Date

class OrganizationMapper(
    private val employeeInfoMapper: EmployeeInfoMapper
){
    /**
     * A null flags object yields EmptyState() with its own defaults; otherwise each of the three
     * show flags is copied across.
     */
    private fun Organization.EmptyStateFlags?.toEmptyStateFlags(): app.access.Organization.EmptyState{
        if(this == null){
            return  app.access.Organization.EmptyState()
        }
        return app.access.Organization.EmptyState(
            showInviteTimeCards = this.show_invite_time_cards,
            showInviteCrew = this.show_invite_crew,
            showCompanySettings = this.show_company_settings
        )
    }

    /**
     * A null code gives SubscriptionInactive, as does "enabled", and any code outside the four
     * listed, "disabled" included, falls to SubscriptionActive. For "show-paywall" and "trial" the
     * expiry is required: requireNotNull throws IllegalArgumentException when it is missing, and
     * that exception leaves toOrganization uncaught.
     */
    private fun planEnableCheck(feature: String?, expiry: Timestamp?): SubscriptionState {
        if (feature == null) {
            return SubscriptionState.SubscriptionInactive
        }
        return when (feature) {
            "enabled" -> SubscriptionState.SubscriptionInactive
            "offer-trial" -> SubscriptionState.SubscriptionExpired
            "show-paywall" -> SubscriptionState.TrialExpired(requireNotNull(expiry).toDate())
            "trial" -> SubscriptionState.Trial(requireNotNull(expiry).toDate())
            else -> SubscriptionState.SubscriptionActive
        }
    }


    fun toOrganization(data: Organization): app.access.Organization{

        //plan
        val timeTracking = planEnableCheck(data.time_tracking_feature,data.time_tracking_trial_expiry_dt_unix)
        val wfm = planEnableCheck(data.workforce_management_feature,data.workforce_management_trial_expiry_dt_unix)

        // Unknown codes and a missing code both give Ineligible; the "inactive-" prefix selects
        // the true argument, so "inactive-canceled" gives Churned(true) and "canceled" gives
        // Churned(false).
        val crewPlanStatus = when(data.crew_product_status){
            "trial-end" -> CrewProductStatus.TrialEnd(false)
            "inactive-trial-end" -> CrewProductStatus.TrialEnd(true)
            "canceled" -> CrewProductStatus.Churned(false)
            "inactive-canceled" -> CrewProductStatus.Churned(true)
            null -> CrewProductStatus.Ineligible
            else -> CrewProductStatus.Ineligible
        }
        val plan = PlanState(timeTracking,wfm,crewPlanStatus)


        //feature flags
        val feature = data.feature_flags?.let {
            // A missing feature_flags block yields FeatureFlags() defaults; inside a present block
            // only rule_groups_breaks_disabled gets a false fallback, the other fields pass
            // through as they are.
            app.access.FeatureFlags(
                ruleGroupsBreaksDisabled = it.rule_groups_breaks_disabled ?: false,
                isUxCamEnabled = it.android_ux_cam_new_clocked_in_screen,
                isTimeCardHoursSignOffEnabled = it.time_summary_sign_off,
                aggregateVisitsWhenOnline = it.aggregate_visits_when_online,
                enableMobileTimeTrackingCheck = it.enable_mobile_time_tracking_check,
                allowFaceDetectionByPass = it.clockin_selfie_face_detection_bypass
            )
        } ?: FeatureFlags()


        // A null min_time_card_filter_dt_unix becomes Date(0), the epoch, and a null
        // is_time_off_management_enabled becomes false; both employee lists keep their order
        // through toEmployeeInfo.
        return app.access.Organization(
            id = data.id,
            name = data.name,
            timeZone = data.timezone.toTimeZone(),
            timeRounding = TimeRounding.fromMinutes(data.time_round_minutes),
            minTimeCardFilterDate = data.min_time_card_filter_dt_unix?.toDate() ?: Date(0),
            timeApprovers = data.time_approvers.map { employeeInfoMapper.toEmployeeInfo(it) },
            workers = data.workers.map {employeeInfoMapper.toEmployeeInfo(it) },
            state = data.state,
            areBreaksPaid = data.is_breaks_paid,
            isTimeOffManagementEnabled = data.is_time_off_management_enabled ?: false,
            emptyState =  data.empty_state_flags.toEmptyStateFlags(),
            planState = plan,
            featureFlags = feature
        )
    }

    /**
     * Only Trial and TrialExpired carry an expiry timestamp; the other three states pair their
     * code with null. SubscriptionActive is written as "disabled", which planEnableCheck reads
     * back through its else branch as SubscriptionActive, while SubscriptionInactive is written as
     * "enabled".
     */
    private fun subscriptionStateToString(
        subscriptionState: SubscriptionState
    ): Pair<String, Timestamp?>{
        return when(subscriptionState){
            SubscriptionState.SubscriptionExpired -> {
                "offer-trial" to null
            }
            is SubscriptionState.Trial -> {
                "trial" to subscriptionState.expiryDate.toTimestamp()
            }
            SubscriptionState.SubscriptionActive -> {
                "disabled" to null
            }
            is SubscriptionState.TrialExpired -> {
                "show-paywall" to subscriptionState.expiryDate.toTimestamp()
            }
            SubscriptionState.SubscriptionInactive -> {
                "enabled" to null
            }
        }
    }

    /**
     * Always writes non-null empty_state_flags, feature_flags and min_time_card_filter_dt_unix, so
     * a record read with those fields missing comes back with the defaults filled in, e.g. a null
     * filter date returns as the timestamp of Date(0).
     */
    fun toOrganizationData(organization: app.access.Organization): Organization{
        val timeTracking = subscriptionStateToString(organization.planState.timeTracking)
        val workforceManagement = subscriptionStateToString(organization.planState.workForceManagement)

        // Ineligible writes a null status; for the other two states isReactivationAvailable()
        // picks the "inactive-" form of the code.
        val crewStatus = when(val status = organization.planState.subscriptionStatus){
            CrewProductStatus.Ineligible -> null
            is CrewProductStatus.Churned -> if (status.isReactivationAvailable()) "inactive-canceled" else "canceled"
            is CrewProductStatus.TrialEnd -> if (status.isReactivationAvailable()) "inactive-trial-end" else "trial-end"
        }

        return Organization(
            id=organization.id,
            name = organization.name,
            timezone = organization.timeZone.getID(),
            time_round_minutes = organization.timeRounding.minutes,
            min_time_card_filter_dt_unix = organization.minTimeCardFilterDate.toTimestamp(),
            time_approvers = organization.timeApprovers.map {employeeInfoMapper.toEmployeeData(it) },
            workers = organization.workers.map {employeeInfoMapper.toEmployeeData(it) },
            state = organization.state,
            is_breaks_paid = organization.areBreaksPaid,
            is_time_off_management_enabled = organization.isTimeOffManagementEnabled,
            empty_state_flags = Organization.EmptyStateFlags(
                show_invite_time_cards = organization.emptyState.showInviteTimeCards,
                show_invite_crew = organization.emptyState.showInviteCrew,
                show_company_settings = organization.emptyState.showCompanySettings
            ),
            time_tracking_feature = timeTracking.first,
            time_tracking_trial_expiry_dt_unix = timeTracking.second,
            workforce_management_feature = workforceManagement.first,
            workforce_management_trial_expiry_dt_unix = workforceManagement.second,
            feature_flags = Organization.FeatureFlags(
                rule_groups_breaks_disabled = organization.featureFlags.ruleGroupsBreaksDisabled,
                android_ux_cam_new_clocked_in_screen = organization.featureFlags.isUxCamEnabled,
                time_summary_sign_off = organization.featureFlags.isTimeCardHoursSignOffEnabled,
                aggregate_visits_when_online = organization.featureFlags.aggregateVisitsWhenOnline,
                enable_mobile_time_tracking_check = organization.featureFlags.enableMobileTimeTrackingCheck,
                clockin_selfie_face_detection_bypass = organization.featureFlags.allowFaceDetectionByPass
            ),
            crew_product_status = crewStatus
        )
    }
}
