package serial

/** A worker's clock status as the my_workers filter names it. */
enum class ClockStatus(val uriValue: String) {
    ClockedIn("clocked_in"),
    ClockedOut("clocked_out"),
    OnBreak("on_break"),
}
