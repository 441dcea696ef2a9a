/*
 * Maps a company-information update onto optional request fields.
 */
package api.request

import app.model.CompanyAction

class FilterSpec(
    val name: String? = null,
    val state: String? = null,
    val time_round_minutes: Long? = null,
    val timezone: String? = null,
    val country_code: String? = null,
) {

    /**
     * country_code is "us" whenever states is set, whatever its value; inWholeMinutes drops
     * partial minutes, so 90 seconds gives 1.
     */
    constructor(action: CompanyAction.UpdateCompanyInformation) : this(
        name = action.name,
        state = action.states?.id,
        time_round_minutes = action.timeClockRounding?.inWholeMinutes,
        timezone = action.timezone?.id,
        country_code = action.states?.let { "us" },
    )
}
