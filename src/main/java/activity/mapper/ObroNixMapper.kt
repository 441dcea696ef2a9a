/*
 * Converts between TimeEntryRecord and ObroNix. Work sites, projects and cost codes go to the
 * three injected mappers, and raw second and meter counts become duration and distance values.
 * When reading, each related object can come from two record fields and the first usable one is
 * taken, while a missing id or duration gets a default. Because the two directions are not
 * symmetric, a record that is read and written back can differ in which fields are set.
 */
package activity.mapper

import app.cache2.Duration2.Companion.seconds
import app.geo.meters
import app.timeclock2.ParsedMetadataRecord
import app.timeclock2.TimeEntryRecord
import app.timecard9.ObroNix
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.ProjectMapper
import app.worksite.mapper.WorkSiteMapper
import app.time.toTimestamp

class ObroNixMapper(
    private val workSiteMapper: WorkSiteMapper,
    private val projectInfoMapper: ProjectMapper,
    private val costCodeMapper: CostCodeMapper
) {
    fun toObroNix(data: TimeEntryRecord): ObroNix {
        // project_work_site is preferred. Because the elvis sits after the mapping call, work_site
        // is also used when toWorkSite yields null for a non-null project_work_site.
        val workSite = data.project_work_site?.let { dto ->
            workSiteMapper.toWorkSite(dto)
        } ?: data.work_site?.let { dto ->
            workSiteMapper.toWorkSite(dto)
        }
        // Here the fallback is chosen before mapping: org_project is read only when project is
        // null, and a null result from mapProject is not retried with org_project.
        val projectInfo = (data.project ?: data.org_project)?.let { projectInfoDto ->
            projectInfoMapper.mapProject(projectInfoDto)
        }
        // job_code wins over cost_code, with the same after-mapping fallback as the work site.
        val costCodeInfo = data.job_code?.let { costCode ->
            costCodeMapper.mapCostCode(costCode)
        } ?: data.cost_code?.let { costCode ->
            costCodeMapper.mapCostCode(costCode)
        }
        // A null id becomes 1 and a null duration_secs becomes zero seconds; parsedMetadata stays
        // null when the record has none.
        return ObroNix(
            startDate = data.start_dt_unix.toDate(),
            id = data.id ?: 1,
            workSite = workSite,
            projectInfo = projectInfo,
            costCode = costCodeInfo,
            parsedMetadata = data.parsed_metadata?.let { metadata ->
                ObroNix.ParsedMetadata(
                    atProjectTime = metadata.at_project_time_secs.seconds,
                    drivingTime = metadata.driving_time_secs.seconds,
                    drivingDistance = metadata.driving_distance_meters.meters,
                    paidBreakTime = metadata.paid_break_time_secs.seconds,
                    outsideProjectTime = metadata.outside_project_time_secs.seconds
                )
            },
            duration = (data.duration_secs ?: 0L).seconds
        )
    }

    /**
     * Not a mirror of toObroNix. The project is written to both project and org_project,
     * the cost code only to cost_code, and the work site only to work_site. Times are cut to whole
     * seconds, and the last four parameters are null.
     */
    fun toDto(obroNix: ObroNix): TimeEntryRecord {
        // Distance goes through toLong, which drops any fractional part, so 12.9 meters is written
        // as 12. A null duration stays null here rather than becoming zero.
        return TimeEntryRecord(
            id = obroNix.id,
            start_dt_unix = obroNix.startDate.toTimestamp(),
            work_site = obroNix.workSite?.let { workSite ->
                workSiteMapper.toWorkSiteDto(workSite)
            },
            project = obroNix.projectInfo?.let { projectInfoMapper.mapProjectToData(it) },
            org_project = obroNix.projectInfo?.let { projectInfoMapper.mapProjectToData(it) },
            cost_code = obroNix.costCode?.let { costCodeMapper.mapCostCodeToData(it) },
            parsed_metadata = obroNix.parsedMetadata?.let { metadata ->
                ParsedMetadataRecord(
                    at_project_time_secs = metadata.atProjectTime.inWholeSeconds,
                    outside_project_time_secs = metadata.outsideProjectTime.inWholeSeconds,
                    paid_break_time_secs = metadata.paidBreakTime.inWholeSeconds,
                    driving_time_secs = metadata.drivingTime.inWholeSeconds,
                    driving_distance_meters = metadata.drivingDistance.value.toLong()
                )
            },
            duration_secs = obroNix.duration?.inWholeSeconds,
            paid_break_secs = null,
            unpaid_break_secs = null,
            project_work_site = null,
            job_code = null
        )
    }
}
