package workformmapper

import app.timecard7.TimeCardSignOff
import jalbefen.WorkForm

/** Reads a rule group's sign-off form (the reverse of TimeRulesMapper.toWorkForm). */
class WorkFormMapper {
    fun toSignOff(data: WorkForm) = TimeCardSignOff(
        id = data.sign_off_id,
        orgId = data.org_id,
        title = data.title,
        // "time-card-sign-off" is the one type the app writes; others are not known to it
        type = if (data.type == "time-card-sign-off") TimeCardSignOff.SignOffType.TimeCardSignOff else TimeCardSignOff.SignOffType.Unknown,
        state = data.state,
        workFormVersionId = data.workform_version_id,
        structure = data.structure,
    )
}
