package app.obronix.model

import com.google.gson.annotations.SerializedName

/** One project cost allocation as it is sent: its length and where it goes (work site, project, cost code). */
class ObroNixItem(
    @SerializedName("id") val allocationId: Int?,
    @SerializedName("duration_secs") val duration: Long,
    @SerializedName("work_site_id") val workSiteId: Int?,
    @SerializedName("org_project_id") val projectInfoId: Int?,
    @SerializedName("cost_code_id") val costCodeId: Int?,
    @SerializedName("transfer_id") val transferId: Int?,
    @SerializedName("transfer_record_id") val transferRecordId: Int?,
    @SerializedName("job_id") val jobId: Int?,
)
