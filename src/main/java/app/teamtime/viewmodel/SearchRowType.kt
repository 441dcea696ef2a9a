package app.teamtime.viewmodel

/** The rows of the member search list, by their place in it: the all-members row, then the members. */
enum class SearchRowType(val orderIndex: Int) {
    AllMembers(0),
    Member(1),
}
