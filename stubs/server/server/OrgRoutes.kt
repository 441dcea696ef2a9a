/*
 * Stand-in for the app's backend: an organization's own lists that its admins keep: customers and
 * cost codes (job codes). Deleting a cost code moves the time-card allocations that use it to a
 * substitute code, or clears it from them.
 */
package server

class OrgStore {
    class Customer(val id: Int, val orgId: Int, var name: String)
    class CostCode(val id: Int, val orgId: Int, var code: String, var name: String?) {
        /** the projects the code is offered on (none: every project) */
        val projectIds = LinkedHashSet<Int>()
    }

    val customers = LinkedHashMap<Int, Customer>()
    val costCodes = LinkedHashMap<Int, CostCode>()
}

fun ServerState.orgLists(): OrgStore = area { OrgStore() }

object OrgRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val state = s.state
        val store = state.orgLists()

        fun admin(req: Request): ServerState.Employee = req.employee().also {
            if (it.role < ServerState.MANAGER) throw ApiError(403, "Only a manager or an admin can change this")
        }

        fun customerJson(c: OrgStore.Customer) = mapOf("id" to c.id, "org_id" to c.orgId, "name" to c.name)
        fun codeJson(c: OrgStore.CostCode) = mapOf("id" to c.id, "code" to c.code, "name" to c.name)

        fun customer(req: Request) = store.customers[req.intParam("customer_id")]?.takeIf { it.orgId == req.employee().orgId }
            ?: throw ApiError(404, "Customer not found")
        fun costCode(req: Request) = store.costCodes[req.intParam("cost_code_id")]?.takeIf { it.orgId == req.employee().orgId }
            ?: throw ApiError(404, "Cost code not found")

        s.get("/v1/orgs/{org_id}/org_customers") { req ->
            val me = req.employee()
            val found = store.customers.values.filter { it.orgId == me.orgId && like(req.query["name"], it.name) }.sortedBy { it.name.lowercase() }
            page(found.map(::customerJson), req)
        }

        s.post("/orgs/{org_id}/org_customers") { req ->
            val me = admin(req)
            val c = OrgStore.Customer(state.nextId(), me.orgId, req.need("name").trim())
            store.customers[c.id] = c
            customerJson(c)
        }

        s.patch("/orgs/{org_id}/org_customers/{customer_id}") { req ->
            admin(req)
            customer(req).apply { name = req.need("name").trim() }.let(::customerJson)
        }

        s.delete("/orgs/{org_id}/org_customers/{customer_id}") { req ->
            admin(req)
            store.customers.remove(customer(req).id)
            null
        }

        s.get("/orgs/{org_id}/job_codes") { req ->
            val me = req.employee()
            val found = store.costCodes.values.filter { c ->
                c.orgId == me.orgId && req.query["code|name"].let { it == null || like(it, c.code) || like(it, c.name.orEmpty()) }
            }.sortedBy { it.code.lowercase() }
            page(found.map(::codeJson), req)
        }

        s.get("/orgs/{org_id}/org_projects/{org_project_id}/job_codes") { req ->
            val me = req.employee()
            val project = req.intParam("org_project_id")
            store.costCodes.values.filter { it.orgId == me.orgId && (it.projectIds.isEmpty() || project in it.projectIds) }
                .sortedBy { it.code.lowercase() }.map(::codeJson)
        }

        s.post("/orgs/{org_id}/job_codes") { req ->
            val me = admin(req)
            val code = req.need("code").trim()
            if (store.costCodes.values.any { it.orgId == me.orgId && it.code.equals(code, ignoreCase = true) }) throw ApiError(400, "This cost code exists")
            val c = OrgStore.CostCode(state.nextId(), me.orgId, code, req.str("name")?.trim())
            store.costCodes[c.id] = c
            codeJson(c)
        }

        s.put("/orgs/{org_id}/job_codes/{cost_code_id}") { req ->
            admin(req)
            costCode(req).apply {
                code = req.need("code").trim()
                name = req.str("name")?.trim()
            }.let(::codeJson)
        }

        s.delete("/orgs/{org_id}/job_codes/{cost_code_id}") { req ->
            val me = admin(req)
            val c = costCode(req)
            val substitute = req.query["substitute_cost_code_id"]?.toIntOrNull()?.let { id ->
                store.costCodes[id]?.takeIf { it.orgId == me.orgId && it !== c } ?: throw ApiError(400, "Unknown substitute cost code")
            }
            // the time cards that used it move to the substitute, or keep no cost code
            state.timeCards().cards.values.filter { it.orgId == me.orgId }.flatMap { it.allocations }
                .filter { it.costCodeId == c.id }.forEach { it.costCodeId = substitute?.id }
            store.costCodes.remove(c.id)
            null
        }
    }

    /** "like:%term%" (case-insensitive), or no filter. */
    fun like(filter: String?, value: String): Boolean =
        filter == null || value.contains(filter.removePrefix("like:").trim('%'), ignoreCase = true)

    fun page(items: List<Any>, req: Request): Map<String, Any> {
        val page = req.query["page"]?.toIntOrNull() ?: 1
        val limit = req.query["limit"]?.toIntOrNull() ?: 20
        return mapOf(
            "data" to items.drop((page - 1) * limit).take(limit),
            "meta" to mapOf("current_page" to page, "last_page" to maxOf(1, (items.size + limit - 1) / limit), "per_page" to limit, "total" to items.size),
        )
    }
}
