/*
 * Exposes named boolean feature flags, read from the organization settings of the employee cache
 * most recently passed to setEmployeeCache. Each getter hands readFlag a property reference and
 * its own default for when the flag is unset.
 */
package app.flags

import app.access.FeatureFlags as FeatureFlagSettings
import app.auth.storage.EmployeeCache
import kotlin.reflect.KProperty1

object FeatureFlags {
    private var employeeCache: EmployeeCache? = null

    fun getAggregateVisitsWhenOnline() =
        readFlag(FeatureFlagSettings::aggregateVisitsWhenOnline, false)

    fun getAllowFaceDetectionByPass() =
        readFlag(FeatureFlagSettings::allowFaceDetectionByPass, false)

    fun getEnableMobileTimeTrackingCheck() =
        readFlag(FeatureFlagSettings::enableMobileTimeTrackingCheck, true)

    fun isTimeCardHoursSignOffEnabled() =
        readFlag(FeatureFlagSettings::isTimeCardHoursSignOffEnabled, true)

    fun isUxCamEnabled() =
        readFlag(FeatureFlagSettings::isUxCamEnabled, false)

    // Without any loaded settings every flag reads as false; the default only applies to an unset flag.
    private fun readFlag(getFlag: KProperty1<FeatureFlagSettings, Boolean?>, defaultValue: Boolean): Boolean {
        val featureFlags = this.currentSettings() ?: return false

        return getFlag.get(featureFlags) ?: defaultValue
    }

    /**
     * A null at any step (no cache, no cached value or no organization) gives null.
     */
    private fun currentSettings(): FeatureFlagSettings? {
        return employeeCache?.peekValue()?.organization?.featureFlags
    }

    /**
     * Until this is called every flag reads false. A later call replaces the earlier cache.
     */
    fun setEmployeeCache(employeeCache: EmployeeCache) {
        this.employeeCache = employeeCache
    }
}
