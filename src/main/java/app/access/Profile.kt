package app.access

data class Profile(
        val info: ProfileInfo,
        val countryCode: String,
        val uniqueHash: String,
        val activeEmployees: List<Employee>,
        val inactiveEmployees: List<Employee>,
        val appUpgrade: AppUpgrade?
) {

    init {
        // Guarantees the final first() call in mainEmployee can't throw.
        require(activeEmployees.isNotEmpty() || inactiveEmployees.isNotEmpty()) {
            "Profile($id): no employees"
        }
    }

    val id: Int get() = info.id

    val personalDetails: PersonalDetails get() = info.personalDetails

    /**
     * Main employee associated with the profile.
     * First active one without the organization setting, else such an inactive one,
     * else the first active one, else the first inactive one.
     */
    val mainEmployee: Employee
        get() = activeEmployees.firstOrNull { !it.isOrganizationSettingEnabled() }
                ?: inactiveEmployees.firstOrNull { !it.isOrganizationSettingEnabled() }
                ?: if (activeEmployees.isNotEmpty()) {
                    // Reached only when every employee has the organization setting enabled.
                    activeEmployees.first()
                } else {
                    inactiveEmployees.first()
                }

    /**
     * All unique employees linked to the profile.
     */
    val uniqueEmployees: List<Employee> by lazy { distinctEmployees(this) }

    /**
     * Returns the employee with identifier [employeeInfoId].
     */
    fun getEmployeeById(employeeInfoId: Int): Employee? {
        // Active employees take precedence when both lists hold the same infoId.
        return activeEmployees.firstOrNull { it.infoId == employeeInfoId } ?: inactiveEmployees.firstOrNull { it.infoId == employeeInfoId }
    }

    /**
     * Returns the first employee of the organization with identifier [organizationId].
     */
    fun findEmployeeByKey(organizationId: Int): Employee? {
        return activeEmployees.firstOrNull { it.organizationId == organizationId } ?: inactiveEmployees.firstOrNull { it.organizationId == organizationId }
    }

    companion object {

        private fun distinctEmployees(p: Profile): List<Employee> {
            // distinctBy keeps the first occurrence, so an active entry wins over an inactive
            // duplicate; e.g. active ids [1,2] and inactive ids [2,3] give [1,2,3].
            return (p.activeEmployees + p.inactiveEmployees).distinctBy { it.infoId }
        }
    }
}
