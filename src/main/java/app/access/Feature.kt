/*
 * Lists every product capability an organization can be granted and sorts some of them into two
 * fixed groups. The companion builds a new list on each call. The management list has twelve
 * entries in declaration order, and the core list has five.
 */
package app.access

enum class Feature {
    AUTO_PROJECT_TIME_RULES,
    TIME_CARD_SIGNOFFS,
    ERP_INTEGRATIONS,
    API_ACCESS,
    MANUAL_PROJECT_TIME_RULES,
    SCHEDULING_AND_TASKS,
    TIME_CLOCK_RULES,
    CLOCK_IN_PHOTO,
    GEOFENCE_CLOCK_IN_AUTOMATIONS,
    GEOFENCE_CLOCK_IN_RESTRICTIONS,
    AUTOMATED_MEAL_BREAKS,
    TIME_LIMITS,
    PROJECT_TRACKING,
    LABOR_COST_REPORTING,
    TIME_OFF_MANAGEMENT,
    ACCOUNTING_INTEGRATIONS,

    TIME_TRACKING,
    NOTES,
    LOCATION_TRACKING,
    PAYROLL_INTEGRATION,
    CUSTOMER_SUPPORT,
    WORK_FORMS,
    TIME_SUMMARY_SIGNOFF;

    companion object {
        /**
         * Returns the entries declared from MANUAL_PROJECT_TIME_RULES through
         * ACCOUNTING_INTEGRATIONS. AUTO_PROJECT_TIME_RULES, TIME_CARD_SIGNOFFS, ERP_INTEGRATIONS
         * and API_ACCESS are in neither list.
         */
        fun getManagementFeatures(): List<Feature> {
            return listOf(
                MANUAL_PROJECT_TIME_RULES,
                SCHEDULING_AND_TASKS,
                TIME_CLOCK_RULES,
                CLOCK_IN_PHOTO,
                GEOFENCE_CLOCK_IN_AUTOMATIONS,
                GEOFENCE_CLOCK_IN_RESTRICTIONS,
                AUTOMATED_MEAL_BREAKS,
                TIME_LIMITS,
                PROJECT_TRACKING,
                LABOR_COST_REPORTING,
                TIME_OFF_MANAGEMENT,
                ACCOUNTING_INTEGRATIONS
            )
        }

        /**
         * WORK_FORMS and TIME_SUMMARY_SIGNOFF are declared after these five, but they are in
         * neither list.
         */
        fun getCoreFeatures(): List<Feature> {
            return listOf(
                TIME_TRACKING,
                NOTES,
                LOCATION_TRACKING,
                PAYROLL_INTEGRATION,
                CUSTOMER_SUPPORT
            )
        }
    }
}
