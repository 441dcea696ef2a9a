package timecard.changes

/**
 * What happened to a break.
 */
enum class ChangeKind {
    Added,
    Changed,
    Deleted,
}
