/*
 * Stand-in for the app's backend: the in-memory store of the server stand-in (accounts, sessions,
 * one-time codes, organizations, employees, plans and features). Area files keep their own stores
 * through [area]. Nothing is seeded: accounts come from sign-up or from a test's call.
 */
package server

import java.security.SecureRandom
import java.util.UUID

class ServerState {

    class Account(val id: Int, var firstName: String, var lastName: String, var email: String?, var mobile: String?) {
        var password: String? = null
        var photoUrl: String? = null
        var countryCode = "US"
    }

    class Organization(val id: Int, var name: String) {
        var timezone = "America/New_York"
        var state = ""
        var timeRoundMinutes = 0L
        var breaksPaid = false
        var timeOffManagement = false
        var size: String? = null
        val featureFlags = LinkedHashMap<String, Boolean>()
        var timeTrackingFeature: String? = null
        var timeTrackingTrialExpiry: Long? = null
        var workforceManagementFeature: String? = null
        var workforceManagementTrialExpiry: Long? = null
        var crewProductStatus: String? = null
        var plan: Plan? = null
        val features = LinkedHashSet<String>()
    }

    /** A product plan that an organization holds; only a test's [setPlan] gives one. */
    class Plan(val name: String, val expiry: Long, val trial: Boolean)

    class Employee(val id: Int, val orgId: Int, val accountId: Int, var role: Int) {
        var pending = false
        var invitationSent = true
        var inviteToken: String? = null
        var timeApproverId: Int? = null
        var breaksPaid = false
        var active = true
        var title: String? = null
        var startDt = now()
        var lastClockedOut: Long? = null
        var lastClockedOutTimezone: String? = null
        val permissions = ArrayList<String>()
    }

    class Session(val token: String, val accountId: Int)
    class CodeRequest(val id: String, val target: String, var code: String)

    private var lastId = 0
    private val random = SecureRandom()

    val accounts = LinkedHashMap<Int, Account>()
    val organizations = LinkedHashMap<Int, Organization>()
    val employees = LinkedHashMap<Int, Employee>()
    val sessions = LinkedHashMap<String, Session>()
    val codeRequests = LinkedHashMap<String, CodeRequest>()
    /** verification token -> the mobile or e-mail it proves */
    val verifiedTargets = LinkedHashMap<String, String>()
    /** password reset token -> account id */
    val resetTokens = LinkedHashMap<String, Int>()
    /** The forced_upgrade block of GET /me (a VersionGate), null when none. */
    var versionGate: Map<String, Any?>? = null

    private val areas = HashMap<Class<*>, Any>()

    /** An area's own store, made on first use. */
    @Synchronized
    fun <T : Any> area(type: Class<T>, init: () -> T): T = type.cast(areas.getOrPut(type, init))

    @Synchronized
    fun nextId() = ++lastId

    fun token(): String = UUID.randomUUID().toString().replace("-", "")

    fun account(id: Int) = accounts[id] ?: throw ApiError(404, "Account not found")
    fun org(id: Int) = organizations[id] ?: throw ApiError(404, "Organization not found")

    fun findAccount(emailOrMobile: String?): Account? = emailOrMobile?.takeIf { it.isNotBlank() }?.let { key ->
        accounts.values.firstOrNull { it.email.equals(key, ignoreCase = true) || it.mobile == key }
    }

    fun employeesOf(accountId: Int) = employees.values.filter { it.accountId == accountId }
    fun employeesIn(orgId: Int) = employees.values.filter { it.orgId == orgId }
    fun employeeOf(accountId: Int, orgId: Int) = employees.values.firstOrNull { it.accountId == accountId && it.orgId == orgId && it.active }

    /** An invited account has only pending employee records until it completes its profile. */
    fun isPending(account: Account) = employeesOf(account.id).let { list -> list.isNotEmpty() && list.all { it.pending } }

    @Synchronized
    fun createAccount(firstName: String, lastName: String, email: String?, mobile: String?, password: String? = null): Account {
        if (findAccount(email) != null || findAccount(mobile) != null) throw ApiError(400, "An account with these details exists")
        return Account(nextId(), firstName, lastName, email, mobile).also {
            it.password = password
            accounts[it.id] = it
        }
    }

    /** A new organization owned by [owner], who becomes its admin. */
    @Synchronized
    fun createOrganization(name: String, owner: Account): Organization {
        val org = Organization(nextId(), name).also { organizations[it.id] = it }
        addEmployee(org.id, owner, ADMIN)
        return org
    }

    @Synchronized
    fun addEmployee(orgId: Int, account: Account, role: Int): Employee =
        Employee(nextId(), orgId, account.id, role).also {
            it.breaksPaid = org(orgId).breaksPaid
            employees[it.id] = it
        }

    /** Invites a person to an organization: a pending employee with an invite token (its account is made if new). */
    @Synchronized
    fun invite(orgId: Int, firstName: String, lastName: String, mobile: String?, email: String?, role: Int): Employee {
        val existing = findAccount(mobile) ?: findAccount(email)
        val account = existing ?: createAccount(firstName, lastName, email, mobile)
        employeeOf(account.id, orgId)?.let { throw ApiError(400, "Already a member of this organization") }
        val pending = existing == null || isPending(existing)
        return addEmployee(orgId, account, role).also {
            it.pending = pending
            it.inviteToken = token()
            CrewServer.log("invite to ${org(orgId).name} for ${mobile ?: email}")
        }
    }

    @Synchronized
    fun startSession(account: Account): Session = Session(token(), account.id).also { sessions[it.token] = it }

    /** Makes a one-time code for [target] (a mobile or an e-mail) and writes it to the log. */
    @Synchronized
    fun sendCode(target: String): CodeRequest {
        val request = CodeRequest(token(), target, newCode())
        codeRequests[request.id] = request
        logCode(request)
        return request
    }

    @Synchronized
    fun resendCode(requestId: String): CodeRequest {
        val request = codeRequests[requestId] ?: throw ApiError(404, "Verification request not found")
        request.code = newCode()
        logCode(request)
        return request
    }

    /** Checks a code; a match uses up the request and gives a verification token for its target. */
    @Synchronized
    fun verifyCode(requestId: String, code: String): String {
        val request = codeRequests[requestId] ?: throw ApiError(404, "Verification request not found")
        if (request.code != code.trim()) throw ApiError(400, "The code is not correct", 400030)
        codeRequests.remove(requestId)
        return token().also { verifiedTargets[it] = request.target }
    }

    /** The last code sent to [target], as the user reads it from the log. */
    fun lastCode(target: String): String? = codeRequests.values.lastOrNull { it.target == target }?.code

    private fun newCode() = String.format("%04d", random.nextInt(10_000))

    private fun logCode(r: CodeRequest) = CrewServer.log("one-time code ${r.code} sent to ${r.target} (request ${r.id})")

    /** Gives an organization a product plan (a test's own call only: the stand-in sells nothing). */
    @Synchronized
    fun setPlan(orgId: Int, planName: String, trial: Boolean = false, expiry: Long = now() + 30 * DAY) {
        require(planName in PLAN_FEATURES) { "unknown plan $planName" }
        val org = org(orgId)
        org.plan = Plan(planName, expiry, trial)
        org.timeTrackingFeature = if (trial) "trial" else "enabled"  // the app reads "enabled" as subscribed (FeatureRepository)
        org.timeTrackingTrialExpiry = if (trial) expiry else null
        org.workforceManagementFeature = org.timeTrackingFeature
        org.workforceManagementTrialExpiry = org.timeTrackingTrialExpiry
    }

    /** Gives an organization one feature (a test's own call only), e.g. "WORK_FORMS" or "work-forms". */
    @Synchronized
    fun enableFeature(orgId: Int, feature: String) {
        org(orgId).features += featureName(feature)
    }

    fun hasFeature(org: Organization, feature: String): Boolean {
        val name = featureName(feature)
        val plan = org.plan?.takeIf { it.expiry > now() }
        return name in org.features || plan != null && name in PLAN_FEATURES.getValue(plan.name)
    }

    fun features(org: Organization): List<String> = ALL_FEATURES.filter { hasFeature(org, it) }

    // ---- the JSON views the app reads (app.models.CurrentUser and what it holds) ----

    fun profileJson(account: Account): Map<String, Any?> = mapOf(
        "id" to account.id,
        "first_name" to account.firstName,
        "last_name" to account.lastName,
        "email" to account.email.orEmpty(),
        "mobile" to account.mobile.orEmpty(),
        "photo_url" to account.photoUrl,
        "country_code" to account.countryCode,
        "intercom_user_hash" to "%08x".format(account.id * 2654435761L and 0xffffffffL),
        "employees" to employeesOf(account.id).filter { it.active }.map(::employeeProfileJson),
        "inactive_employees" to employeesOf(account.id).filter { !it.active }.map(::employeeProfileJson),
        "forced_upgrade" to versionGate,
    )

    fun employeeProfileJson(e: Employee): Map<String, Any?> = mapOf(
        "employee_id" to e.id,
        "organization" to organizationJson(org(e.orgId), e),
        "time_approver_id" to e.timeApproverId,
        "role" to mapOf("id" to e.role.toString(), "variable_permissions" to emptyList<Any>()),
        "is_breaks_paid" to e.breaksPaid,
        "is_pending_profile" to e.pending,
        "is_invitation_sent" to e.invitationSent,
        "permissions" to e.permissions,
    )

    /** The organization as [viewer] sees it (which workers are theirs). */
    fun organizationJson(org: Organization, viewer: Employee): Map<String, Any?> {
        val members = employeesIn(org.id).filter { it.active }
        val alone = members.size <= 1
        return mapOf(
            "id" to org.id,
            "name" to org.name,
            "timezone" to org.timezone,
            "time_round_minutes" to org.timeRoundMinutes,
            "min_time_card_filter_dt_unix" to null,
            "time_approvers" to members.filter { it.role >= MANAGER }.map { workerJson(it, viewer) },
            "workers" to members.map { workerJson(it, viewer) },
            "state" to org.state,
            "is_breaks_paid" to org.breaksPaid,
            "is_time_off_management_enabled" to org.timeOffManagement,
            "empty_state_flags" to mapOf(
                "show_invite_time_cards" to alone,
                "show_invite_crew" to alone,
                "show_company_settings" to org.state.isEmpty(),
            ),
            "time_tracking_feature" to org.timeTrackingFeature,
            "time_tracking_trial_expiry_dt_unix" to org.timeTrackingTrialExpiry,
            "workforce_management_feature" to org.workforceManagementFeature,
            "workforce_management_trial_expiry_dt_unix" to org.workforceManagementTrialExpiry,
            "feature_flags" to org.featureFlags,
            "crew_product_status" to org.crewProductStatus,
        )
    }

    fun workerJson(e: Employee, viewer: Employee): Map<String, Any?> {
        val a = account(e.accountId)
        return mapOf(
            "employee_id" to e.id,
            "first_name" to a.firstName,
            "last_name" to a.lastName,
            "email" to a.email.orEmpty(),
            "mobile" to a.mobile.orEmpty(),
            "photo_url" to a.photoUrl,
            "is_breaks_paid" to e.breaksPaid,
            "last_clocked_out_dt_unix" to e.lastClockedOut,
            "last_clocked_out_timezone" to e.lastClockedOutTimezone,
            "is_my_worker" to (viewer.role >= ADMIN || e.timeApproverId == viewer.id),
            "is_pending_profile" to e.pending,
            "is_invitation_sent" to e.invitationSent,
            "is_time_approver_for_worker" to (e.timeApproverId == viewer.id),
        )
    }

    companion object {
        const val WORKER = 1
        const val MANAGER = 2
        const val ADMIN = 3
        const val DAY = 24 * 3600L

        /** Seconds since the epoch, as the API's *_dt_unix fields carry them. */
        fun now() = System.currentTimeMillis() / 1000

        private val STARTER = listOf("time-tracking", "time-clock-rules", "notes", "location-tracking", "customer-support", "time-off-management")
        private val PRO = STARTER + listOf(
            "scheduling-and-tasks", "project-tracking", "work-forms", "clock-in-photo", "time-limits", "time-card-signoffs",
            "time-summary-signoffs", "geofence-clock-in-restrictions", "geofence-clock-in-automations",
            "manual-project-time-rules", "automate-time-tracking", "automated-meal-breaks", "labor-cost-reporting",
        )
        private val ENTERPRISE = PRO + listOf("payroll-integration", "accounting-integrations", "erp-integrations", "api-access")

        /** The plans in the order of their price, with the features each gives. */
        val PLAN_FEATURES = linkedMapOf("wfm-starter" to STARTER, "wfm-pro" to PRO, "wfm-enterprise" to ENTERPRISE)
        val ALL_FEATURES = ENTERPRISE

        /** The API's name of a feature: "WORK_FORMS" and "work-forms" are one. */
        fun featureName(feature: String): String = when (val name = feature.lowercase().replace('_', '-')) {
            "auto-project-time-rules" -> "automate-time-tracking"
            "time-summary-signoff" -> "time-summary-signoffs"
            else -> name
        }
    }
}

/** An area's own store on this server's state. */
inline fun <reified T : Any> ServerState.area(noinline init: () -> T): T = area(T::class.java, init)
