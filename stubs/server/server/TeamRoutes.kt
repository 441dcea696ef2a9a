/*
 * Stand-in for the app's backend: an organization's administration. Its company information (name,
 * state, time zone, clock rounding), its team members (listing with status, search and sort, a
 * member's profile and job information, turning a member's time tracking on or off, sending and
 * resending invitations, their pay and overtime rules), its time approvers, and team time: its teams (employee groups) and the
 * live clock status of a supervisor's workers from their latest time cards. Everything is read from
 * and written to the store.
 */
package server

class TeamStore {
    /** what the core employee record does not keep: end dates and additional approvers */
    val endDates = HashMap<Int, Long?>()
    val secondaryManagers = HashMap<Int, List<Int>>()
    /** overtime: exempt members have no rule; others the id of one of [OVERTIME_RULES] */
    val exempt = HashMap<Int, Boolean>()
    val overtimeRules = HashMap<Int, Int?>()
    val timeTracking = HashMap<Int, Boolean>()
    /** a member's pay and overtime rules, as the app reads them back, newest id last */
    val compensations = HashMap<Int, MutableList<Map<String, Any?>>>()
    var nextCompensationId = 1
    /** teams (employee groups): who is in them, or everyone; and their supervisors */
    class Group(val id: Int, val orgId: Int, val name: String, val memberIds: List<Int>, val managerIds: List<Int>, val everyone: Boolean)
    val groups = LinkedHashMap<Int, Group>()
    /** a manager's settings as the app sends them: role.variable_permissions, each a permission id and its arg_value */
    val permissionArgs = HashMap<Int, com.google.gson.JsonArray>()
    /** a manager's args until an admin changes them: every one of time cards (13), project access (14), project hours (15), editing others' cards (17) allowed */
    fun permissionArgsOf(e: ServerState.Employee): Any = permissionArgs[e.id] ?: if (e.role == ServerState.MANAGER && e.permissions.isEmpty())
        listOf(13, 14, 15, 17).map { mapOf("permission_id" to it, "permission" to mapOf("id" to it), "arg_value" to "yes") }
    else e.permissions.map { mapOf("name" to it) }

    companion object {
        /** The overtime laws a member can be paid under: the federal rule ("flsa") and the states with their own. */
        val OVERTIME_RULES = listOf(
            Triple(1, "Federal (FLSA)", "flsa"), Triple(2, "California", "ca"), Triple(3, "Alaska", "ak"),
            Triple(4, "Colorado", "co"), Triple(5, "Nevada", "nv"),
        )
    }
}

fun ServerState.team(): TeamStore = area { TeamStore() }

object TeamRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val state = s.state
        val team = state.team()

        fun admin(req: Request): ServerState.Employee = req.employee().also {
            if (it.role < ServerState.ADMIN) throw ApiError(403, "Only an admin can change this")
        }

        fun member(req: Request, me: ServerState.Employee): ServerState.Employee =
            state.employees[req.intParam("emp_id")]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Employee not found")

        fun profileJson(e: ServerState.Employee, viewer: ServerState.Employee): Map<String, Any?> {
            val a = state.account(e.accountId)
            return mapOf(
                "employee_id" to e.id,
                "org_id" to e.orgId,
                "photo_url" to a.photoUrl.orEmpty(),
                "display_name" to "${a.firstName} ${a.lastName}".trim(),
                "phone" to a.mobile,
                "email" to a.email,
                "is_pending_profile" to e.pending,
                "is_invitation_sent" to e.invitationSent,
                "is_saas_enabled" to e.active,
                "title" to e.title,
                "start_dt_unix" to e.startDt,
                "end_dt_unix" to team.endDates[e.id],
                "role" to mapOf("id" to e.role.toString(), "variable_permissions" to team.permissionArgsOf(e)),
                "primary_manager" to e.timeApproverId?.let { state.employees[it] }?.let { state.workerJson(it, viewer) },
                "secondary_managers" to team.secondaryManagers[e.id].orEmpty().mapNotNull { state.employees[it] }.map { state.workerJson(it, viewer) },
                "remunerations" to team.compensations[e.id].orEmpty(),
            )
        }

        fun approvers(req: Request): Map<String, Any> {
            val me = req.employee()
            val found = state.employeesIn(me.orgId).filter { it.active && it.role >= ServerState.MANAGER }
            return OrgRoutes.page(found.map { state.workerJson(it, me) }, req)
        }

        s.get("/orgs/{org_id}") { req ->
            val me = req.employee()
            state.organizationJson(state.org(me.orgId), me)
        }

        s.patch("/orgs/{org_id}") { req ->
            val me = admin(req)
            val org = state.org(me.orgId)
            req.str("name")?.let { org.name = it.trim().ifEmpty { throw ApiError(400, "name is required") } }
            req.str("state")?.let { org.state = it }
            req.str("time_round_minutes")?.let { org.timeRoundMinutes = it.toDouble().toLong() }
            req.str("timezone")?.let { zone ->
                if (java.util.TimeZone.getTimeZone(zone).id != zone) throw ApiError(400, "Unknown time zone $zone")
                org.timezone = zone
            }
            state.organizationJson(org, me)
        }

        s.get("/v1/orgs/{org_id}/employees") { req ->
            val me = req.employee()
            val status = req.query["status"]?.removePrefix("eq:")
            val search = req.query["search"]
            var found = state.employeesIn(me.orgId).filter { e ->
                when (status) {
                    "active" -> e.active && !e.pending
                    "saas_disabled" -> !e.active
                    "expired" -> e.active && e.pending
                    else -> true
                }
            }.map { it to state.account(it.accountId) }.filter { (_, a) ->
                search.isNullOrBlank() || "${a.firstName} ${a.lastName}".contains(search.trim(), ignoreCase = true)
            }.sortedByDescending { it.first.id }
            req.query["sort_by"]?.let { sort ->
                found = found.sortedBy { (_, a) -> "${a.firstName} ${a.lastName}".lowercase() }
                if (sort.startsWith("desc:")) found = found.reversed()
            }
            OrgRoutes.page(found.map { state.workerJson(it.first, me) }, req)
        }

        s.get("/v1/orgs/{org_id}/employee/{emp_id}") { req ->
            val me = req.employee()
            profileJson(member(req, me), me)
        }

        s.patch("/v1/orgs/{org_id}/employee/{emp_id}") { req ->
            val me = admin(req)
            val e = member(req, me)
            val a = state.account(e.accountId)
            req.str("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { name ->
                a.firstName = name.substringBefore(' ')
                a.lastName = name.substringAfter(' ', "")
            }
            req.str("email")?.let { a.email = it.trim().ifEmpty { null } }
            req.str("mobile")?.let { a.mobile = it.trim().ifEmpty { null } }
            req.str("role_id")?.let { role ->
                val value = role.toDouble().toInt()
                if (value !in ServerState.WORKER..ServerState.ADMIN) throw ApiError(400, "Unknown role $role")
                if (e.id == me.id && value < ServerState.ADMIN) throw ApiError(400, "You can't change your own role")
                e.role = value
            }
            req.str("start_dt_unix")?.let { e.startDt = it.toDouble().toLong() }
            if (req.json.has("end_dt_unix")) team.endDates[e.id] = req.str("end_dt_unix")?.toDouble()?.toLong()
            req.str("title")?.let { e.title = it }
            req.str("primary_manager_id")?.let { id ->
                val approver = state.employees[id.toDouble().toInt()]?.takeIf { it.orgId == me.orgId && it.role >= ServerState.MANAGER }
                    ?: throw ApiError(400, "The time approver must be a manager or an admin")
                e.timeApproverId = approver.id
            }
            req.json.get("secondary_manager_ids")?.takeIf { it.isJsonArray }?.let { ids ->
                team.secondaryManagers[e.id] = ids.asJsonArray.map { it.asInt }
            }
            // the member is listed by the chosen time-clock rule group only
            req.str("rule_group_id")?.toDouble()?.toInt()?.let { id ->
                with(RulesRoutes) { state.rules().ruleGroups.values.filter { it.orgId == e.orgId }.forEach { g -> if (g.id == id) g.employeeIds += e.id else g.employeeIds -= e.id } }
            }
            req.json.get("role_map")?.takeIf { it.isJsonObject }?.asJsonObject?.get("variable_permissions")?.takeIf { it.isJsonArray }?.let { list ->
                team.permissionArgs[e.id] = list.asJsonArray
                e.permissions.clear()
                list.asJsonArray.forEach { p -> p.asJsonObject.get("name")?.asString?.let(e.permissions::add) }
            }
            profileJson(e, me)
        }

        s.post("/orgs/{org_id}/employees/{emp_id}/update_saas_enabled") { req ->
            val me = admin(req)
            val e = member(req, me)
            val enabled = req.json.get("is_saas_enabled")?.asBoolean ?: throw ApiError(400, "is_saas_enabled is required")
            if (e.id == me.id && !enabled) throw ApiError(400, "You can't deactivate yourself")
            e.active = enabled
            mapOf("is_enabled" to e.active)
        }

        fun sendInvite(e: ServerState.Employee) {
            if (!e.pending) throw ApiError(400, "${state.account(e.accountId).firstName} has already joined")
            e.invitationSent = true
            e.inviteToken = e.inviteToken ?: state.token()
            val a = state.account(e.accountId)
            CrewServer.log("invite to ${state.org(e.orgId).name} for ${a.mobile ?: a.email}")
        }

        s.post("/orgs/{org_id}/employee/{emp_id}/resend_invite") { req ->
            sendInvite(member(req, admin(req)))
            null
        }

        s.post("/orgs/{org_id}/send_invites") { req ->
            val me = admin(req)
            val ids = req.json.get("employee_ids")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: throw ApiError(400, "employee_ids is required")
            ids.map { id -> state.employees[id]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Employee not found") }.forEach(::sendInvite)
            null
        }

        // A member's pay and overtime rules: an admin adds one or edits one by its id; the profile lists them.
        fun compensation(req: Request, id: Int): Map<String, Any?> {
            val exemption = req.need("exemption_status").takeIf { it == "exempt" || it == "non-exempt" }
                ?: throw ApiError(400, "exemption_status is not known")
            val rule = req.str("overtime_rule_id")?.toDouble()?.toInt()?.let { r ->
                TeamStore.OVERTIME_RULES.firstOrNull { it.first == r } ?: throw ApiError(400, "Unknown overtime rule")
            }
            fun num(name: String) = req.str(name)?.toDouble()
            val payType = req.str("pay_type")
            if (payType != null && payType !in setOf("hourly", "salary", "1099")) throw ApiError(400, "pay_type is not known")
            return mapOf(
                "id" to id, "effective_dt_unix" to (num("effective_dt_unix")?.toLong() ?: throw ApiError(400, "effective_dt_unix is required")),
                "pay_rate" to num("pay_rate"), "overtime_rule" to rule?.let { (rid, name, st) -> mapOf("id" to rid, "name" to name, "state" to st) },
                "exemption_status" to exemption, "is_break_paid" to (req.json.get("is_breaks_paid")?.asBoolean ?: false),
                "pay_type" to payType, "wc_code" to null, "annual_salary" to num("annual_salary"), "weekly_hours" to num("weekly_hours"),
                "rate_type_1099" to req.str("rate_type_1099"),
            )
        }
        s.post("/orgs/{org_id}/employee/{emp_id}/saas_compensation") { req ->
            val e = member(req, admin(req))
            compensation(req, team.nextCompensationId++).also { team.compensations.getOrPut(e.id) { ArrayList() } += it }
        }
        s.patch("/orgs/{org_id}/employee/{emp_id}/saas_compensation/{remuneration_id}") { req ->
            val e = member(req, admin(req))
            val list = team.compensations[e.id].orEmpty().toMutableList()
            val at = list.indexOfFirst { it["id"] == req.intParam("remuneration_id") }.takeIf { it >= 0 } ?: throw ApiError(404, "Pay rule not found")
            compensation(req, req.intParam("remuneration_id")).also { list[at] = it; team.compensations[e.id] = list }
        }

        s.get("/orgs/{org_id}/overtime_rules") { req ->
            req.employee()
            mapOf("data" to TeamStore.OVERTIME_RULES.map { (id, name, st) -> mapOf("id" to id, "name" to name, "state" to st) })
        }

        s.post("/orgs/{org_id}/employee_invites") { req ->
            val me = admin(req)
            val role = req.str("role_id")?.toDouble()?.toInt()?.let { if (it == 21) ServerState.MANAGER else it }
                ?.takeIf { it in ServerState.WORKER..ServerState.ADMIN } ?: throw ApiError(400, "role_id is not a role")
            val name = req.need("name").trim().split(Regex("\\s+"), limit = 2)
            if (name.size != 2) throw ApiError(400, "A first and a last name are required")
            val mobile = req.str("mobile")?.takeIf { it.isNotBlank() }
            val email = req.str("email")?.takeIf { it.isNotBlank() }
            if (role == ServerState.WORKER && mobile == null) throw ApiError(400, "A worker is invited by mobile")
            if (role != ServerState.WORKER && email == null) throw ApiError(400, "An e-mail is required for this role")
            val exempt = req.need("exemption_status") == "exempt"
            val rule = req.str("overtime_rule_id")?.toDouble()?.toInt()
            if (!exempt && TeamStore.OVERTIME_RULES.none { it.first == rule }) throw ApiError(400, "A non-exempt member needs an overtime rule")
            val approver = req.str("time_approver_id")?.toDouble()?.toInt()?.let { id ->
                state.employees[id]?.takeIf { it.orgId == me.orgId && it.role >= ServerState.MANAGER } ?: throw ApiError(400, "Unknown time approver")
            }
            val e = state.invite(me.orgId, name[0], name[1], mobile, email, role)
            e.timeApproverId = approver?.id
            e.breaksPaid = req.json.get("is_breaks_paid")?.asBoolean ?: e.breaksPaid
            e.startDt = req.str("effective_dt_unix")?.toDouble()?.toLong() ?: e.startDt
            team.exempt[e.id] = exempt
            team.overtimeRules[e.id] = rule.takeUnless { exempt }
            team.timeTracking[e.id] = req.json.get("time_tracking_enabled")?.asBoolean ?: true
            null
        }

        s.get("/orgs/{org_id}/time_approvers") { req -> approvers(req) }

        s.get("/orgs/{org_id}/employee/{employee_id}/time_approvers") { req ->
            val me = req.employee()
            val e = state.employees[req.intParam("employee_id")]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Employee not found")
            // a member can't approve their own time
            val found = state.employeesIn(me.orgId).filter { it.active && it.role >= ServerState.MANAGER && it.id != e.id }
            OrgRoutes.page(found.map { state.workerJson(it, me) }, req)
        }

        // Team time: a manager's teams, and their workers' clock status from the latest time card.
        fun supervisor(req: Request) = req.employee().also {
            if (it.role < ServerState.MANAGER) throw ApiError(403, "Only a manager sees team time")
        }
        s.get("/orgs/{org_id}/employee_groups") { req ->
            val me = supervisor(req)
            team.groups.values.filter { it.orgId == me.orgId }.map { mapOf("id" to it.id, "name" to it.name) }
        }
        // The shared employee group picker: the organization's teams under employee_groups.
        s.get("/orgs/{org_id}/employees_and_employee_groups") { req ->
            val me = supervisor(req)
            mapOf("employee_groups" to team.groups.values.filter { it.orgId == me.orgId }.map { mapOf("id" to it.id, "name" to it.name) })
        }
        s.post("/orgs/{org_id}/employee_group") { req ->
            val me = supervisor(req)
            val name = req.need("name").trim().ifEmpty { throw ApiError(422, "A team needs a name") }
            fun ids(key: String) = req.json.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }.orEmpty()
                .onEach { id -> if (state.employees[id]?.orgId != me.orgId) throw ApiError(422, "Unknown employee $id") }
            val everyone = req.json.get("include_all_employees")?.asBoolean ?: false
            val g = TeamStore.Group(state.nextId(), me.orgId, name, ids("employee_ids"), ids("manager_ids"), everyone)
            if (!everyone && g.memberIds.isEmpty()) throw ApiError(422, "A team needs members")
            team.groups[g.id] = g
            mapOf("id" to g.id, "name" to g.name)
        }
        s.get("/orgs/{org_id}/my_workers") { req ->
            val me = supervisor(req)
            // filters come as "eq:value" / "like:value"
            fun filter(key: String) = req.query[key]?.substringAfter(':')
            val group = filter("employee_group_id")?.toInt()?.let { id -> team.groups[id]?.takeIf { it.orgId == me.orgId } ?: throw ApiError(404, "Team not found") }
            val now = ServerState.now()
            val cards = state.timeCards()
            val workers = state.employeesIn(me.orgId)
                .filter { it.active && (group == null || group.everyone || it.id in group.memberIds) }
                .filter { e -> filter("search")?.let { q -> state.account(e.accountId).let { "${it.firstName} ${it.lastName}" }.contains(q, true) } ?: true }
                .map { e -> e to cards.cardsOf(me.orgId, e.id).maxByOrNull { it.start } }
            fun onBreak(c: TimeCardStore.TimeCard) = c.isOpen && c.breaks.any { it.start <= now && now < it.start + it.durationSecs }
            fun status(c: TimeCardStore.TimeCard?) = when {
                c == null -> null
                onBreak(c) -> "on_break"
                c.isOpen -> "clocked_in"
                else -> "clocked_out"
            }
            // a worker with no time card yet counts as clocked out
            val matching = workers.filter { (_, c) -> filter("latest_time_card_status")?.let { it == (status(c) ?: "clocked_out") } ?: true }
            // a limit below 1 (the member search asks for -1) gives every match on one page
            val limit = req.query["limit"]?.toIntOrNull()?.let { if (it < 1) maxOf(1, matching.size) else it } ?: 30
            val page = req.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            mapOf(
                "data" to matching.drop((page - 1) * limit).take(limit).map { (e, c) ->
                    mapOf("id" to e.id, "display_name" to state.account(e.accountId).let { "${it.firstName} ${it.lastName}" },
                        "latest_time_card" to c?.let {
                            mapOf("id" to it.id, "employee_id" to e.id, "start_dt_unix" to it.start, "end_dt_unix" to it.end,
                                "timezone" to it.timezone, "status" to if (it.isOpen) "working" else "submitted", "has_on_going_break" to onBreak(it))
                        })
                },
                "latest_time_card_summary" to mapOf("clocked_in_count" to workers.count { status(it.second) == "clocked_in" }, "total_count" to workers.size),
                "meta" to mapOf("current_page" to page, "last_page" to maxOf(1, (matching.size + limit - 1) / limit)),
            )
        }
    }
}
