/*
 * Describes one time entry from its start Timestamp, with its work site, projects, cost and job
 * codes, metadata, and durations in seconds.
 */
package app.timeclock2

import app.time.Timestamp

import app.workforce.model.CodedName
import app.workforce.model.ExcludedProject
import app.workforce.model.WorkSite

/**
 * Every field except start_dt_unix is nullable, so readers must handle absent values.
 */
class TimeEntryRecord(
        val id: Int?,
        val start_dt_unix: Timestamp,
        val work_site: WorkSite?,
        val org_project: ExcludedProject?,
        val project: ExcludedProject?,
        val cost_code: CodedName?,
        val parsed_metadata: ParsedMetadataRecord?,
        val duration_secs: Long?,
        val paid_break_secs: Long?,
        val unpaid_break_secs: Long?,
        val project_work_site: WorkSite?,
        val job_code: CodedName?,
)
