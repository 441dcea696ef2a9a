package api.request

import com.google.gson.annotations.SerializedName

/**
 * Turns an employee's time tracking (and with it the invitation to the app) on or off.
 */
class SaasEnabledRequest(@SerializedName("is_saas_enabled") val saasEnabled: Boolean)
