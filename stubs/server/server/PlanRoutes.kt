/*
 * Stand-in for the app's backend: an organization's plan and features (app/api/FeaturesApi,
 * CrewApi). The stand-in sells nothing: an organization has a plan or a feature only when a test
 * gives it one (ServerState.setPlan / enableFeature).
 */
package server

object PlanRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val state = s.state

        s.get("/orgs/{org_id}/features") { req ->
            mapOf("data" to state.features(state.org(req.employee().orgId)))
        }
        s.get("/orgs/{org_id}/features/{feature_id}") { req ->
            val org = state.org(req.employee().orgId)
            val feature = ServerState.featureName(req.param("feature_id"))
            val plan = ServerState.PLAN_FEATURES.entries.firstOrNull { feature in it.value }?.key
                ?: throw ApiError(404, "No feature $feature")
            mapOf("data" to mapOf(
                "feature" to feature,
                "has_access" to state.hasFeature(org, feature),
                "minimum_product_plan" to plan,
                "book_call_url" to null,
            ))
        }
        s.get("/orgs/{org_id}/product_plans") { req ->
            val plan = state.org(req.employee().orgId).plan
            mapOf("data" to listOfNotNull(plan?.let {
                mapOf("product" to "wfm", "name" to it.name, "effective_plan" to mapOf("expiry_dt_unix" to it.expiry, "is_trial" to it.trial))
            }))
        }
        s.post("/orgs/{org_id}/restart_crew_trial") { req ->
            val employee = req.employee()
            if (employee.role < ServerState.ADMIN) throw ApiError(403, "Only an admin can restart the trial")
            val org = state.org(employee.orgId)
            // only an organization whose status offers reactivation ("inactive-trial-end", "inactive-canceled")
            if (org.crewProductStatus?.startsWith("inactive-") != true) throw ApiError(400, "There is no trial to restart")
            val end = ServerState.now() + 14 * ServerState.DAY
            org.crewProductStatus = null
            org.timeTrackingFeature = "trial"
            org.timeTrackingTrialExpiry = end
            mapOf("crew_trial_end_at_unix" to end)
        }
    }
}
