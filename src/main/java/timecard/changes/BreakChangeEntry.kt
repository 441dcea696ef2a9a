package timecard.changes

/**
 * Description of a change to breaks
 */
data class BreakChangeEntry (val eventType: ChangeKind, val description: String)
