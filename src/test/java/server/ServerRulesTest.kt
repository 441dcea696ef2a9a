package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** The stand-in's rules that the account, session and plan jobs rest on. */
class ServerRulesTest {

    private val server = CrewServer.start(0)
    private val http = HttpClient.newHttpClient()

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String, body: Map<String, Any?>? = null, token: String? = null): Pair<Int, JsonObject> {
        val request = HttpRequest.newBuilder(URI(server.baseUrl + path.removePrefix("/")))
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(CrewServer.gson.toJson(it)) } ?: HttpRequest.BodyPublishers.noBody())
            .header("Content-Type", "application/json")
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        val response = http.send(request, HttpResponse.BodyHandlers.ofString())
        val json = response.body().takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        return response.statusCode() to json
    }

    private fun signUp(email: String = "ann@crew.test", mobile: String = "+15550001111") = call(
        "POST", "/signup",
        mapOf("name" to "Ann Lee", "email" to email, "mobile" to mobile, "password" to "secret1", "business_name" to "Lee Builders", "num_of_employees" to "2-10"),
    )

    @Test
    fun aCodeMustMatchAndServesOnce() {
        signUp()
        val requestId = call("POST", "/initiate_auth", mapOf("mobile" to "+15550001111")).second["request_id"].asString
        assertEquals(400, call("POST", "/mobile_verify_otp", mapOf("request_id" to requestId, "code" to "x")).first)
        val code = server.state.lastCode("+15550001111")!!
        val (status, verified) = call("POST", "/mobile_verify_otp", mapOf("request_id" to requestId, "code" to code))
        assertEquals(200, status)
        assertEquals(404, call("POST", "/mobile_verify_otp", mapOf("request_id" to requestId, "code" to code)).first)

        val token = verified["verification_token"].asString
        val login = call("POST", "/login_mobile", mapOf("verification_token" to token)).second
        assertEquals("Ann", login["profile"].asJsonObject["first_name"].asString)
        assertEquals(401, call("POST", "/login_mobile", mapOf("verification_token" to token)).first)
        // an unknown account is not found
        assertEquals(404, call("POST", "/initiate_auth", mapOf("email" to "nobody@crew.test")).first)
    }

    @Test
    fun passwordsAndSessions() {
        val first = signUp().second["access_token"].asString
        assertEquals("email_password", call("POST", "/initiate_auth", mapOf("email" to "ann@crew.test")).second["action"].asString)
        assertEquals(400, call("POST", "/login_email", mapOf("email" to "ann@crew.test", "password" to "wrong")).first)
        val second = call("POST", "/login_email", mapOf("email" to "ann@crew.test", "password" to "secret1")).second["access_token"].asString

        assertEquals(204, call("POST", "/me/logout", token = first).first)
        assertEquals(401, call("GET", "/me", token = first).first)
        assertEquals(401, call("GET", "/me").first)
        assertEquals(200, call("GET", "/me", token = second).first)

        // a reset token sets a new password once
        assertEquals(204, call("POST", "/request_password_reset", mapOf("email" to "ann@crew.test")).first)
        val reset = server.state.resetTokens.keys.single()
        assertEquals(200, call("POST", "/reset_password", mapOf("token" to reset, "password" to "secret2")).first)
        assertEquals(400, call("POST", "/reset_password", mapOf("token" to reset, "password" to "secret3")).first)
        assertEquals(200, call("POST", "/login_email", mapOf("email" to "ann@crew.test", "password" to "secret2")).first)
    }

    @Test
    fun signUpRefusesTakenCredentialsAndANewMobileNeedsItsCode() {
        val token = signUp().second["access_token"].asString
        assertEquals(400021, signUp().second["error_code"].asInt)
        assertEquals(400022, signUp(mobile = "+15550002222").second["error_code"].asInt)
        assertEquals(400023, signUp(email = "bob@crew.test").second["error_code"].asInt)

        assertEquals(400, call("PATCH", "/me", mapOf("mobile" to "+15550003333"), token).first)
        val requestId = call("POST", "/mobile_request_otp", mapOf("mobile" to "+15550003333")).second["request_id"].asString
        val verification = call("POST", "/mobile_verify_otp", mapOf("request_id" to requestId, "code" to server.state.lastCode("+15550003333"))).second
        assertEquals(204, call("PATCH", "/me", mapOf("mobile" to "+15550003333", "verification_token" to verification["verification_token"].asString), token).first)
        assertEquals("+15550003333", call("GET", "/me", token = token).second["mobile"].asString)
    }

    @Test
    fun anInvitedPersonCompletesTheProfileBeforeASession() {
        signUp()
        val org = server.state.organizations.values.single()
        server.state.invite(org.id, "Bo", "Diaz", "+15550004444", null, ServerState.WORKER)
        val requestId = call("POST", "/initiate_auth", mapOf("mobile" to "+15550004444")).second["request_id"].asString
        val verification = call("POST", "/mobile_verify_otp", mapOf("request_id" to requestId, "code" to server.state.lastCode("+15550004444"))).second
        val login = call("POST", "/login_mobile", verification.asMap()).second
        assertTrue(login["access_token"].isJsonNull)
        val invite = login["invite"].asJsonObject
        assertEquals("Lee Builders", invite["org_name"].asString)

        val done = call("POST", "/complete_profile", mapOf("invite_token" to invite["token"].asString, "name" to "Bo Diaz", "email" to "bo@crew.test", "mobile" to "+15550004444")).second
        val employee = done["profile"].asJsonObject["employees"].asJsonArray.single().asJsonObject
        assertFalse(employee["is_pending_profile"].asBoolean)
        assertEquals("1", employee["role"].asJsonObject["id"].asString)
        assertEquals(404, call("POST", "/complete_profile", mapOf("invite_token" to invite["token"].asString, "name" to "Bo Diaz")).first)
    }

    @Test
    fun plansAndFeaturesComeOnlyFromTheTestsOwnCall() {
        val token = signUp().second["access_token"].asString
        val orgId = server.state.organizations.values.single().id
        assertEquals(0, call("GET", "/orgs/$orgId/features", token = token).second["data"].asJsonArray.size())
        assertFalse(call("GET", "/orgs/$orgId/features/work-forms", token = token).second["data"].asJsonObject["has_access"].asBoolean)
        assertEquals(0, call("GET", "/orgs/$orgId/product_plans", token = token).second["data"].asJsonArray.size())
        assertEquals(400, call("POST", "/orgs/$orgId/restart_crew_trial", token = token).first)
        assertEquals(403, call("GET", "/orgs/${orgId + 100}/features", token = token).first)

        server.state.enableFeature(orgId, "WORK_FORMS")
        assertEquals("work-forms", call("GET", "/orgs/$orgId/features", token = token).second["data"].asJsonArray.single().asString)
        server.state.setPlan(orgId, "wfm-pro", trial = true)
        assertTrue(call("GET", "/orgs/$orgId/features/project-tracking", token = token).second["data"].asJsonObject["has_access"].asBoolean)
        assertTrue(call("GET", "/orgs/$orgId/product_plans", token = token).second["data"].asJsonArray.single().asJsonObject["effective_plan"].asJsonObject["is_trial"].asBoolean)
    }

    private fun JsonObject.asMap(): Map<String, Any?> = entrySet().associate { it.key to it.value.asString }
}
