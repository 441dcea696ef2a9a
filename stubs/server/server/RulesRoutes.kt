/*
 * Stand-in for the app's backend: the rule groups. An organization has a default time-clock rule group (clock
 * permissions, geofence, meal breaks as the clock's mandatory-break alert applies them, limits, sign-off forms) and a
 * default project-time rule group, made on first use; managers add, change and delete others and assign employees
 * to them. An employee's rule group is the one that lists them, else the default.
 */
package server

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object RulesRoutes : RouteSet {

    class Group(val id: Int, val orgId: Int, var name: String, val isDefault: Boolean, val rules: JsonObject) {
        val employeeIds = LinkedHashSet<Int>()
    }

    /** Time-clock groups keep their settings blocks in [Group.rules]; project-time groups keep project_time_rules. */
    class Store {
        val ruleGroups = LinkedHashMap<Int, Group>()
        val projectTimeGroups = LinkedHashMap<Int, Group>()
    }

    fun ServerState.rules(): Store = area(Store::class.java) { Store() }

    private fun defaultRules() = CrewServer.gson.toJsonTree(
        mapOf(
            "clock_permissions" to mapOf("time_tracking" to true, "gps_tracking" to false, "allow_clock_editing" to true, "require_clock_in_photo" to false),
            "geofence" to mapOf("restrict_geofence_clockin" to false, "automatic_geofence_clockin" to false, "automatic_geofence_clockout_trim" to false),
            "breaks" to mapOf(
                "is_first_meal_break_required" to true, "first_meal_break_duration_seconds" to ClockRoutes.MEAL_BREAK_SECS,
                "first_meal_break_after_seconds" to ClockRoutes.MEAL_BREAK_AFTER_SECS, "is_second_meal_break_required" to false,
                "is_send_meal_break_reminders" to true, "is_send_rest_break_reminders" to false,
            ),
            "time_limits" to emptyMap<String, Any>(),
            "rule_work_forms" to mapOf("time_card_waiver" to false, "time_summary_sign_off_enabled" to false),
            "work_forms" to emptyList<Any>(),
        )
    ).asJsonObject

    fun defaultProjectTimeRules() = CrewServer.gson.toJsonTree(
        mapOf(
            "project_time_rules" to mapOf(
                "assignment_mode" to "manual", "require_team_members_to_assign_time_to_projects" to false,
                "allow_team_members_to_create_projects" to true, "require_team_members_to_assign_time_to_cost_codes" to false,
                "assign_non_project_time_target" to "none", "assign_driving_time_target" to "none",
                "require_team_members_to_assign_time_to_cost_codes_on_clockout" to false, "driving_time_cost_code" to null,
                "excluded_projects" to emptyList<Any>(),
            )
        )
    ).asJsonObject

    /** The group listing [employeeId], else the organization's default (made on first use). */
    private fun groupOf(s: ServerState, groups: LinkedHashMap<Int, Group>, orgId: Int, employeeId: Int, defaults: () -> JsonObject): Group =
        groups.values.firstOrNull { it.orgId == orgId && employeeId in it.employeeIds }
            ?: groups.values.firstOrNull { it.orgId == orgId && it.isDefault }
            ?: Group(s.nextId(), orgId, "Default", true, defaults()).also { groups[it.id] = it }

    /** The organization's default time-clock group (made on first use). */
    fun defaultGroup(s: ServerState, orgId: Int): Group = groupOf(s, s.rules().ruleGroups, orgId, -1, ::defaultRules)

    /** The project_time_rules of [employeeId]'s project-time group. */
    fun projectTimeRules(s: ServerState, orgId: Int, employeeId: Int): JsonObject =
        groupOf(s, s.rules().projectTimeGroups, orgId, employeeId, ::defaultProjectTimeRules).rules.getAsJsonObject("project_time_rules") ?: JsonObject()

    private fun groupJson(s: ServerState, g: Group): JsonObject = g.rules.deepCopy().apply {
        addProperty("id", g.id)
        // with the waiver on, the organization's sign-off form is asked for
        if (getAsJsonObject("rule_work_forms")?.get("time_card_waiver")?.takeIf { it.isJsonPrimitive }?.asBoolean == true)
            add("work_forms", CrewServer.gson.toJsonTree(SignOffRoutes.formsJson(s, g.orgId)))
        addProperty("name", g.name)
        addProperty("is_organization_default", g.isDefault)
        // a project-time group's excluded projects are kept as ids and read back as the stored projects
        getAsJsonObject("project_time_rules")?.let { rules ->
            val ids = rules.remove("excluded_project_ids") ?: return@let
            val projects = ids.asJsonArray.mapNotNull { s.projects().projects[it.asInt] }.filter { it.orgId == g.orgId }
            rules.add("excluded_projects", CrewServer.gson.toJsonTree(projects.map { mapOf("id" to it.id, "name" to it.name) }))
        }
    }

    private fun employeesJson(s: ServerState, g: Group) = g.employeeIds.mapNotNull { s.employees[it] }.map { e ->
        val account = s.account(e.accountId)
        mapOf("employee_id" to e.id, "first_name" to account.firstName, "last_name" to account.lastName, "email" to account.email,
            "mobile" to account.mobile, "photo_url" to account.photoUrl)
    }

    /** Settings blocks sent replace those stored, field by field; null fields are cleared. */
    private fun merge(into: JsonObject, from: JsonObject) {
        from.entrySet().forEach { (key, value) ->
            val current = into.get(key)
            if (value.isJsonObject && current != null && current.isJsonObject) merge(current.asJsonObject, value.asJsonObject)
            else into.add(key, value)
        }
    }

    private fun assign(s: ServerState, groups: Map<Int, Group>, g: Group, ids: JsonElement?) {
        if (ids == null || !ids.isJsonArray) return
        val employeeIds = ids.asJsonArray.map { it.asInt }.filter { s.employees[it]?.orgId == g.orgId }
        // an employee is in one group at a time
        groups.values.filter { it.orgId == g.orgId }.forEach { it.employeeIds.removeAll(employeeIds.toSet()) }
        g.employeeIds += employeeIds
    }

    override fun register(s: CrewServer) {
        val state = s.state

        fun crud(path: String, groups: () -> LinkedHashMap<Int, Group>, json: (Group) -> Any, summary: (Group) -> Any, defaults: () -> JsonObject) {
            fun find(req: Request): Group {
                val me = req.employee()
                return groups()[req.intParam("id")]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Rule group not found")
            }
            fun manager(req: Request) = req.employee().also { if (it.role < ServerState.MANAGER) throw ApiError(403, "Only a manager can change rule groups") }
            s.get("/orgs/{org_id}/$path") { req ->
                val me = req.employee()
                groupOf(state, groups(), me.orgId, -1, defaults)
                groups().values.filter { it.orgId == me.orgId }.map(summary)
            }
            s.get("/orgs/{org_id}/$path/{id}") { req -> json(find(req)) }
            s.post("/orgs/{org_id}/$path") { req ->
                val me = manager(req)
                groupOf(state, groups(), me.orgId, -1, defaults)
                val rules = defaults().also { merge(it, req.json) }
                listOf("name", "employee_ids").forEach { rules.remove(it) }
                val g = Group(state.nextId(), me.orgId, req.need("name"), false, rules)
                groups()[g.id] = g
                assign(state, groups(), g, req.json.get("employee_ids"))
                json(g)
            }
            s.patch("/orgs/{org_id}/$path/{id}") { req ->
                manager(req)
                val g = find(req)
                req.str("name")?.let { g.name = it }
                val changes = req.json.deepCopy().apply { remove("name"); remove("employee_ids") }
                merge(g.rules, changes)
                assign(state, groups(), g, req.json.get("employee_ids"))
                json(g)
            }
            s.delete("/orgs/{org_id}/$path/{id}") { req ->
                manager(req)
                val g = find(req)
                if (g.isDefault) throw ApiError(400, "The default rule group can't be deleted")
                groups().remove(g.id)
                null
            }
        }

        s.get("/orgs/{org_id}/employees/{employee_id}/rule_group") { req ->
            val me = req.employee()
            groupJson(state, groupOf(state, state.rules().ruleGroups, me.orgId, req.intParam("employee_id"), ::defaultRules))
        }
        s.get("/orgs/{org_id}/employees/{employee_id}/project_time_rule_group") { req ->
            val me = req.employee()
            groupJson(state, groupOf(state, state.rules().projectTimeGroups, me.orgId, req.intParam("employee_id"), ::defaultProjectTimeRules))
        }
        crud("rule_groups", { state.rules().ruleGroups },
            { g -> mapOf("rule_group" to groupJson(state, g), "employees" to employeesJson(state, g)) },
            { g -> mapOf("id" to g.id, "name" to g.name, "is_organization_default" to g.isDefault, "employee_count" to g.employeeIds.size) },
            ::defaultRules)
        crud("project_time_rule_groups", { state.rules().projectTimeGroups },
            { g -> mapOf("project_time_rule_group" to groupJson(state, g), "employees" to employeesJson(state, g)) },
            { g -> mapOf("id" to g.id, "name" to g.name, "is_organization_default" to g.isDefault, "employee_count" to g.employeeIds.size) },
            ::defaultProjectTimeRules)
    }
}
