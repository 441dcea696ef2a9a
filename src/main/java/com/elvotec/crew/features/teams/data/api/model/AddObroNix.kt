/*
 * Optional start time and site, cost-code and project IDs, kept by @Keep.
 */
package com.elvotec.crew.features.teams.data.api.model

import androidx.annotation.Keep

@Keep
class AddObroNix(
    val start_dt_unix: Long? = null,
    val work_site_id: Int? = null,
    val cost_code_id: Int? = null,
    val project_id: Int? = null
)
