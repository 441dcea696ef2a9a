package app.timecard9

/**
 * Whether a time card's cost allocations were entered by hand or made by the automation rules.
 */
enum class AllocationSource {
    Manual,
    Automatic,
}
