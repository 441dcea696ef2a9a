/*
 * Forwards employee and profile details to the injected AnalyticsTracker. logProfileEvent sends a
 * full UserIdentity, while logEmployeeEvent only updates user properties. Both derive the
 * subscription status and plan strings from the organization's planState and share the four-key
 * property map built by buildProperties. setSuperProperties passes those same four key names to
 * tracker.reset.
 */
package app.auth

import app.access.Employee
import app.access.Organization
import app.access.Profile
import app.access.SubscriptionState2 as SubscriptionState
import app.auth.storage.UserTracker
import app.cache.AnalyticsTracker
import app.cache2.UserIdentity

class EmployeeEventTracker(private val tracker: AnalyticsTracker) : UserTracker {

    override fun logProfileEvent(profile: Profile, employee: Employee) {
        tracker.identify(
            UserIdentity(
                id = profile.id.toString(),
                email = profile.personalDetails.email,
                name = profile.personalDetails.firstName,
                mobile = profile.personalDetails.mobile,
                userHash = profile.uniqueHash,
                subscriptionStatus = getSubscriptionStatus(employee.organization),
                subscriptionPlan = getProductType(employee.organization),
                customProps = buildProperties(employee)
            )
        )
    }

    override fun logEmployeeEvent(employee: Employee) {
        tracker.setUserProperties(
            customProps = buildProperties(employee),
            subscriptionStatus = getSubscriptionStatus(employee.organization),
            subscriptionPlan = getProductType(employee.organization),
        )
    }

    override fun setSuperProperties() {
        tracker.reset(requiredKeys)
    }

    /**
     * Workforce management is checked first, so an organization with both plan states
     * SubscriptionInactive reports "wfm"; "none" is returned when neither is SubscriptionInactive.
     */
    private fun getProductType(org: Organization): String = when {
        org.planState.workForceManagement == SubscriptionState.SubscriptionInactive -> "wfm"
        org.planState.timeTracking == SubscriptionState.SubscriptionInactive -> "tt"
        else -> "none"
    }

    /**
     * Either plan being SubscriptionInactive gives "subscribed". Otherwise only the workforce
     * management state decides, by type: for example, time tracking on Trial with workforce
     * management SubscriptionExpired gives "offer_trial". Any unmatched state gives
     * "trial_expired".
     */
    private fun getSubscriptionStatus(org: Organization): String {
        if (org.planState.timeTracking == SubscriptionState.SubscriptionInactive
            || org.planState.workForceManagement == SubscriptionState.SubscriptionInactive)
            return "subscribed"
        return when (org.planState.workForceManagement) {
            is SubscriptionState.SubscriptionExpired -> "offer_trial"
            is SubscriptionState.Trial -> "on_trial"
            else -> "trial_expired"
        }
    }

    companion object {

        private val requiredKeys = setOf("role_id", "employee_id", "org_id", "state_location")

        /**
         * The require call throws IllegalArgumentException if these keys ever differ from
         * requiredKeys, which keeps the properties in step with the names passed to reset.
         */
        fun buildProperties(employee: Employee): Map<String, String> {
            val org = employee.organization
            return mapOf(
                "role_id" to "${employee.role.id}",
                "employee_id" to "${employee.infoId}",
                "org_id" to "${employee.organizationId}",
                "state_location" to org.state,
            ).also { require(it.keys == requiredKeys) }
        }
    }
}
