package timecard.changes

/**
 * The part of a time card a change touched, in the order the review lists them.
 */
enum class ChangeField(val sortOrder: Int) {
    StartTime(0),
    EndTime(1),
    Breaks(2),
}
