/*
 * Stand-in for the app's backend: background reports. The daily partner-apps report (PartnerAppsWorker) replaces the
 * list of time-clock apps found on the employee's phone (ServerState.partnerApps(), by employee id).
 */
package server

object BackgroundRoutes : RouteSet {

    class PartnerApp(val name: String, val first_install_ts: Long)
    class PartnerAppList(val partner_apps: List<PartnerApp>?)

    class Reports {
        val partnerApps = LinkedHashMap<Int, List<PartnerApp>>()
    }

    override fun register(s: CrewServer) {
        s.post("/orgs/{org_id}/employees/{employee_id}/partner_apps") { req ->
            val employee = req.employee()
            if (employee.id != req.intParam("employee_id")) throw ApiError(403, "Only the employee reports their own apps")
            s.state.partnerApps()[employee.id] = req.body(PartnerAppList::class.java).partner_apps.orEmpty()
            null
        }
    }
}

fun ServerState.partnerApps(): MutableMap<Int, List<BackgroundRoutes.PartnerApp>> = area(BackgroundRoutes.Reports::class.java) { BackgroundRoutes.Reports() }.partnerApps
