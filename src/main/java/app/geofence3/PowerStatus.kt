/*
 * Holds device power-saving settings as strings, each mapped by Gson to a snake_case JSON key; the
 * class has no behaviour, only declared non-null fields.
 */
package app.geofence3

import com.google.gson.annotations.SerializedName

class PowerStatus(
    @field:SerializedName("location_power_save_mode")
    val locationPowerSaverMode: String,

    @field:SerializedName("power_saver_enabled")
    val powerSaverEnabled: String,

    @field:SerializedName("power_standby_enabled")
    val powerStandbyEnabled: String,

    @field:SerializedName("is_ignoring_battery_optimization")
    val isIgnoringBatteryOptimization: String,

    @field:SerializedName("app_standby_bucket")
    val appStandbyBucket: String
)
