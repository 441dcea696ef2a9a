package timecard.changes

/**
 * TimeCards are potentially updated by time spent on breaks, if these records are present store them
 * here
 */
data class BreakChanges(override val event: ChangeField, val changes: List<BreakChangeEntry>) :
    ChangeEntry
