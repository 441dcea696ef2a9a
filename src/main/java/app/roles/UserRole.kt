package app.roles

enum class UserRole(val id: Int) {
    // NOTE: roles worker and admin and manager have specific id
    // Weak roles have a lower id: worker -> manager -> admin, a stronger role's id is higher
    Worker(id = 1), // 1
    Manager(id = 2), // 2
    Admin(id = 3), // 3
    ElvotecAdmin(id = 4);

    /**
     * checks if this role is higher than or equal to the given role
     * weak role has lower id
     */
    fun isAtLeast(other: UserRole): Boolean {
        // Enum compareTo uses declaration order, not id; the order here matches the ids 1 to 4.
        return this.compareTo(other) >= 0
    }
}
