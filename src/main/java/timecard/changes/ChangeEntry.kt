package timecard.changes

/**
 * One entry of a day's changes: a start or end time change, or the breaks.
 */
interface ChangeEntry {
    val event: ChangeField
}
