package app.obronix.model

import app.time.Timestamp
import com.google.gson.annotations.SerializedName

/** One cost allocation of a time card as it is sent: from [date] on, to a work site, project and cost code. */
class ObroNixRequest(
    @SerializedName("start_dt_unix") val date: Timestamp,
    @SerializedName("work_site_id") val worksiteId: Int?,
    @SerializedName("org_project_id") val projectId: Int?,
    @SerializedName("cost_code_id") val costCodeId: Int?,
)
