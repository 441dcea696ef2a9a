/*
 * Stand-in for the app's backend: the app config, accounts, one-time codes, sessions and the
 * profile (app/api/AuthApi, ProfileApi, data/network/ConfigApi); and the profile photo's storage:
 * the S3 bucket and the Cognito identities that the app's AWS clients reach at the API base URL.
 */
package server

import server.ServerState.Account

object AccountRoutes : RouteSet {

    override fun register(s: CrewServer) {
        val state = s.state

        s.get("/config/{country_code}", public = true) { req ->
            val country = req.param("country_code").uppercase()
            if (!country.matches(Regex("[A-Z]{2}"))) throw ApiError(404, "No config for $country")
            val site = s.baseUrl
            val s3 = mapOf("cognito_pool_id" to "us-east-1:crew-local", "cognito_region" to "us-east-1", "bucket_name" to BUCKET, "bucket_region" to "us-east-1")
            mapOf(
                "terms_url" to "${site}legal/terms", "privacy_url" to "${site}legal/privacy", "website_url" to site,
                "country_code" to country,
                "meerkat_config" to mapOf(
                    "switch_to_low_accuracy_after_no_recent_driving_secs" to 300,
                    "switch_to_low_accuracy_and_low_freq_after_no_recent_driving_secs" to 900,
                    "high_accuracy_poll_duration_secs" to 60, "high_accuracy_poll_interval_secs" to 10,
                    "high_accuracy_poll_interval_low_freq_secs" to 60, "low_accuracy_update_frequency_secs" to 300,
                    "high_accuracy_update_frequency_secs" to 10, "region_monitoring_radius_metres" to 200.0,
                    "batch_upload_interval_seconds" to 900, "s3_config" to s3,
                ),
                "s3_config" to s3,
                "support_phone" to "+1 555 0100",
                "learn_more_video_urls" to mapOf("invite" to "${site}videos/invite", "company_settings" to "${site}videos/company_settings", "projects" to "${site}videos/projects"),
                "licenses_url" to "${site}legal/licenses",
                "timezones" to java.util.TimeZone.getAvailableIDs().filter { it.startsWith(if (country == "US") "US/" else "$country/") },
            )
        }

        // ---- finding the account and proving the user holds its mobile or e-mail ----

        s.post("/initiate_auth", public = true) { req ->
            val email = req.str("email")
            val target = email ?: req.need("mobile")
            // an unknown address gets a code too: only signing in with it tells that no account matches
            val account = state.findAccount(target)
            if (email != null && account?.password != null) {
                mapOf("action" to "email_password", "request_id" to null, "sent_to" to null)
            } else {
                val code = state.sendCode(account?.let { it.mobile ?: it.email } ?: target)
                mapOf("action" to "otp", "request_id" to code.id, "sent_to" to code.target)
            }
        }
        s.post("/request_otp", public = true) { req ->
            val code = state.sendCode(req.str("mobile") ?: req.need("email"))
            mapOf("action" to "otp", "request_id" to code.id, "sent_to" to code.target)
        }
        s.post("/mobile_request_otp", public = true) { req ->
            mapOf("request_id" to state.sendCode(req.need("mobile")).id)
        }
        s.post("/resend_otp", public = true) { req ->
            val code = state.resendCode(req.need("request_id"))
            mapOf("request_id" to code.id, "sent_to" to code.target)
        }
        s.post("/mobile_verify_otp", public = true) { req ->
            mapOf("verification_token" to state.verifyCode(req.need("request_id"), req.need("code")))
        }

        // ---- sessions ----

        s.post("/login_mobile", public = true) { req ->
            val target = state.verifiedTargets.remove(req.need("verification_token")) ?: throw ApiError(401, "The verification has expired")
            val account = state.findAccount(target) ?: throw ApiError(404, "No account found")
            if (state.isPending(account)) {
                val invite = state.employeesOf(account.id).first { it.inviteToken != null }
                mapOf("access_token" to null, "profile" to null, "invite" to mapOf(
                    "token" to invite.inviteToken, "org_name" to state.org(invite.orgId).name,
                    "first_name" to account.firstName, "last_name" to account.lastName,
                    "email" to account.email, "mobile" to account.mobile.orEmpty(), "photo_url" to account.photoUrl,
                ))
            } else {
                session(state, account) + ("invite" to null)
            }
        }
        s.post("/login_email", public = true) { req ->
            val account = state.findAccount(req.need("email"))
            if (account?.password == null || account.password != req.need("password")) throw ApiError(400, "Incorrect e-mail or password", 400010)
            session(state, account)
        }
        s.post("/signup", public = true) { req ->
            val email = req.need("email")
            val mobile = req.need("mobile")
            val emailTaken = state.findAccount(email) != null
            val mobileTaken = state.findAccount(mobile) != null
            when {
                emailTaken && mobileTaken -> throw ApiError(400, "This e-mail and mobile number are already in use", 400021)
                emailTaken -> throw ApiError(400, "This e-mail is already in use", 400022)
                mobileTaken -> throw ApiError(400, "This mobile number is already in use", 400023)
            }
            val name = req.need("name").trim()
            val account = state.createAccount(name.substringBefore(' '), name.substringAfter(' ', ""), email, mobile, req.need("password"))
            state.createOrganization(req.need("business_name"), account).size = req.str("num_of_employees")
            CrewServer.log("sign-up of ${account.email} with ${req.need("business_name")}")
            session(state, account) + ("sales_owner_calendar_link" to "")
        }
        s.post("/complete_profile", public = true) { req ->
            val invited = state.employees.values.firstOrNull { it.inviteToken != null && it.inviteToken == req.str("invite_token") }
                ?: throw ApiError(404, "This invitation is no longer valid")
            val account = state.account(invited.accountId)
            val name = req.need("name").trim()
            account.firstName = name.substringBefore(' ')
            account.lastName = name.substringAfter(' ', "")
            req.str("email")?.takeIf { it.isNotBlank() }?.let { account.email = it }
            req.str("photo_url")?.let { account.photoUrl = it }
            state.employeesOf(account.id).forEach { it.pending = false; it.inviteToken = null }
            session(state, account)
        }
        s.post("/request_password_reset", public = true) { req ->
            val account = state.findAccount(req.need("email")) ?: throw ApiError(404, "No account with this e-mail")
            val token = state.token().also { state.resetTokens[it] = account.id }
            CrewServer.log("password reset for ${account.email}: token $token (link u/crew_app/reset_password/$token)")
            null
        }
        s.post("/reset_password", public = true) { req ->
            val password = req.need("password")
            val account = state.resetTokens.remove(req.need("token"))?.let(state::account)
                ?: throw ApiError(400, "This reset link is no longer valid")
            account.password = password
            session(state, account)
        }

        // ---- the signed-in user ----

        s.get("/me") { req -> state.profileJson(req.account) }
        s.patch("/me") { req ->
            val account = req.account
            req.str("email")?.let { email ->
                if (state.findAccount(email).let { it != null && it !== account }) throw ApiError(400, "This e-mail is already in use", 400022)
                account.email = email
            }
            req.str("mobile")?.takeIf { it != account.mobile }?.let { mobile ->
                val proven = req.str("verification_token")?.let { state.verifiedTargets.remove(it) }
                if (proven != mobile) throw ApiError(400, "The new mobile number is not verified")
                if (state.findAccount(mobile) != null) throw ApiError(400, "This mobile number is already in use", 400023)
                account.mobile = mobile
            }
            req.str("first_name")?.let { account.firstName = it }
            req.str("last_name")?.let { account.lastName = it }
            req.str("photo_url")?.let { account.photoUrl = it }
            null
        }
        s.post("/me/logout") { req ->
            state.sessions.remove(req.session.token)
            null
        }

        // ---- the photo storage: Cognito identities with their keys, then the bucket's objects ----

        s.post("/", public = true) { req ->
            val photos = state.area { PhotoStore() }
            when (req.headers["x-amz-target"]?.substringAfter('.')) {
                "GetId" -> mapOf("IdentityId" to (req.need("IdentityPoolId").substringBefore(':') + ":" + state.token()).also { photos.identities += it })
                "GetCredentialsForIdentity" -> {
                    val identity = req.need("IdentityId").takeIf { it in photos.identities } ?: throw ApiError(400, "Unknown identity")
                    val key = "AK" + state.token().take(16).uppercase()
                    photos.keys += key
                    mapOf(
                        "IdentityId" to identity,
                        "Credentials" to mapOf("AccessKeyId" to key, "SecretKey" to state.token(), "SessionToken" to state.token(), "Expiration" to ServerState.now() + 3600),
                    )
                }
                else -> throw ApiError(400, "Unknown action ${req.headers["x-amz-target"]}")
            }
        }
        s.put("/$BUCKET/{profile}/{kind}/{file}", public = true) { req ->
            val photos = state.area { PhotoStore() }
            val key = req.headers["authorization"]?.substringAfter("Credential=", "")?.substringBefore('/')
            if (key !in photos.keys) throw ApiError(403, "Access denied")
            val bytes = if (req.headers["x-amz-decoded-content-length"] != null) unchunk(req.bytes) else req.bytes
            photos.objects[req.path] = bytes
            CrewServer.log("photo stored at ${req.path}: ${bytes.size} bytes")
            val md5 = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
            Reply(200, headers = mapOf("ETag" to "\"$md5\""))
        }
        s.get("/$BUCKET/{profile}/{kind}/{file}", public = true) { req ->
            Reply(200, state.area { PhotoStore() }.objects[req.path] ?: throw ApiError(404, "No such photo"), "image/jpeg")
        }
    }

    const val BUCKET = "crew-uploads"

    class PhotoStore {
        val identities = HashSet<String>()
        val keys = HashSet<String>()
        /** path in the bucket -> the stored bytes */
        val objects = LinkedHashMap<String, ByteArray>()
    }

    /** The data of an aws-chunked body: chunks of "<hex size>;chunk-signature=..\r\n<data>\r\n", ending with size 0. */
    private fun unchunk(body: ByteArray): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var at = 0
        while (at < body.size) {
            val lineEnd = (at until body.size - 1).first { body[it] == '\r'.code.toByte() && body[it + 1] == '\n'.code.toByte() }
            val size = String(body, at, lineEnd - at).substringBefore(';').trim().toInt(16)
            if (size == 0) break
            out.write(body, lineEnd + 2, size)
            at = lineEnd + 2 + size + 2
        }
        return out.toByteArray()
    }

    /** A new session: the token and the profile (app.api.model.LoginResponse). */
    private fun session(state: ServerState, account: Account): Map<String, Any?> =
        mapOf("access_token" to state.startSession(account).token, "profile" to state.profileJson(account))
}
