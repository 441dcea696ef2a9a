/*
 * Stand-in for the app's backend (the real one can't be had): a small working server on plain JDK
 * com.sun.net.httpserver + Gson, in memory, on a loopback port. Tests and the start command run it.
 * Area files add their routes as RouteSets, each listed by one line in [CrewServer.routeSets].
 */
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** One group of routes, registered on a server by [register]. */
interface RouteSet {
    fun register(s: CrewServer)
}

/** An error answer: the status and the body the app's ApiErrorResolver reads (ErrorBody). */
class ApiError(val status: Int, message: String, val code: Int = status * 1000) : RuntimeException(message)

/** A raw answer (no JSON), e.g. for an uploaded file. */
class Reply(val status: Int, val bytes: ByteArray = ByteArray(0), val contentType: String = "application/octet-stream", val headers: Map<String, String> = emptyMap())

class Request(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bytes: ByteArray,
    private val state: ServerState,
) {
    val text: String get() = String(bytes, Charsets.UTF_8)

    /** The JSON body (an empty object when there is none). */
    val json: JsonObject by lazy {
        if (bytes.isEmpty()) JsonObject() else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
    }

    fun <T> body(type: Class<T>): T = CrewServer.gson.fromJson(text, type)

    /** A path parameter of the route's template. */
    fun param(name: String): String = params[name] ?: throw ApiError(400, "Missing $name")
    fun intParam(name: String): Int = param(name).toIntOrNull() ?: throw ApiError(404, "Not found")

    fun str(name: String): String? = json.get(name)?.takeUnless { it is JsonNull }?.asString
    fun need(name: String): String = str(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "$name is required")

    /** The session of the Bearer token; a missing or unknown token is refused with 401. */
    val session: ServerState.Session by lazy {
        val token = headers["authorization"]?.removePrefix("Bearer ")?.trim()
        token?.let { state.sessions[it] } ?: throw ApiError(401, "Not authorized")
    }
    val account: ServerState.Account get() = state.account(session.accountId)

    /** The caller's employee record in the path's organization; others get 403. */
    fun employee(orgParam: String = "org_id"): ServerState.Employee =
        state.employeeOf(account.id, intParam(orgParam)) ?: throw ApiError(403, "Not a member of this organization")
}

class CrewServer private constructor(private val http: HttpServer, val state: ServerState) {

    private class Route(val method: String, val template: List<String>, val public: Boolean, val handler: (Request) -> Any?)

    private val routes = ArrayList<Route>()

    /** Requests being answered: the host waits for a quiet stand-in. */
    val answering = java.util.concurrent.atomic.AtomicInteger()

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun get(path: String, public: Boolean = false, handler: (Request) -> Any?) = add("GET", path, public, handler)
    fun post(path: String, public: Boolean = false, handler: (Request) -> Any?) = add("POST", path, public, handler)
    fun put(path: String, public: Boolean = false, handler: (Request) -> Any?) = add("PUT", path, public, handler)
    fun patch(path: String, public: Boolean = false, handler: (Request) -> Any?) = add("PATCH", path, public, handler)
    fun delete(path: String, public: Boolean = false, handler: (Request) -> Any?) = add("DELETE", path, public, handler)

    private fun add(method: String, path: String, public: Boolean, handler: (Request) -> Any?) {
        routes += Route(method, segments(path), public, handler)
    }

    /**
     * Runs one request through the routes and gives back its status and body; the HTTP exchange and
     * batched requests (a route that carries other requests) both use it.
     */
    fun dispatch(method: String, target: String, headers: Map<String, String>, bytes: ByteArray): Reply {
        val path = target.substringBefore('?')
        val query = target.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        }
        val parts = segments(path)
        val matching = routes.mapNotNull { r -> match(r.template, parts)?.let { r to it } }
        // a literal segment wins over a {param} one: /tasks/search before /tasks/{id}
        val (route, params) = matching.filter { it.first.method == method }.maxByOrNull { m -> m.first.template.count { !it.startsWith("{") } }
            ?: return error(if (matching.isEmpty()) ApiError(404, "No route for $method $path") else ApiError(405, "$method not allowed"))
        val req = Request(method, path, params, query, headers, bytes, state)
        return try {
            val result = synchronized(state) {
                if (!route.public) req.session
                route.handler(req)
            }
            when (result) {
                is Reply -> result
                null, Unit -> Reply(204)
                else -> Reply(200, gson.toJson(result).toByteArray(), JSON)
            }
        } catch (e: ApiError) {
            error(e)
        } catch (e: Exception) {
            log("error in $method $path: $e")
            error(ApiError(500, e.toString()))
        }
    }

    private fun error(e: ApiError) = Reply(
        e.status,
        gson.toJson(mapOf("type" to "error", "message" to e.message, "error_code" to e.code)).toByteArray(),
        JSON,
    )

    private fun handle(ex: HttpExchange) {
        answering.incrementAndGet()
        try {
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val bytes = ex.requestBody.readBytes()
            val reply = dispatch(ex.requestMethod, ex.requestURI.rawPath + (ex.requestURI.rawQuery?.let { "?$it" } ?: ""), headers, bytes)
            log("${ex.requestMethod} ${ex.requestURI} -> ${reply.status}")
            ex.responseHeaders.add("Content-Type", reply.contentType)
            reply.headers.forEach { (name, value) -> ex.responseHeaders.add(name, value) }
            ex.sendResponseHeaders(reply.status, if (reply.status == 204 || reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
            if (reply.bytes.isNotEmpty() && reply.status != 204) ex.responseBody.write(reply.bytes)
        } finally {
            ex.close()
            answering.decrementAndGet()
        }
    }

    fun stop() {
        http.stop(0)
        (http.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    companion object {
        const val JSON = "application/json; charset=utf-8"

        val gson: Gson = GsonBuilder().serializeNulls().create()

        /** The route sets of the stand-in: one line each. */
        val routeSets: List<RouteSet> = listOf(
            AccountRoutes,
            PlanRoutes,
            ClockRoutes,
            WorkFormRoutes,
            OrgRoutes,
            TeamRoutes,
            TimeCardRoutes,
            SignOffRoutes,
            DeviceRoutes,
            BackgroundRoutes,
            TaskRoutes,
            TimeOffRoutes,
            ProjectRoutes,
            RulesRoutes,
            ClockSiteRoutes,
            NoteRoutes,
            TeamActionRoutes,
            ClockSelectorRoutes,
            CrewMapRoutes,
            PayPeriodRoutes,
            ObroNixRoutes,
            ProjectChartRoutes,
            ProjectTimeRoutes,
            ShortLinkRoutes,
            TripRoutes,
        )

        private val logFile = File("target/server.log")

        /** The stand-in's log: stdout and target/server.log (one-time codes are read there). */
        fun log(line: String) {
            val text = "[server] $line"
            println(text)
            runCatching { logFile.parentFile?.mkdirs(); logFile.appendText(text + "\n") }
        }

        /** Starts a server on [port] of the loopback address (0: a free port). */
        fun start(port: Int = 0, state: ServerState = ServerState()): CrewServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = CrewServer(http, state)
            routeSets.forEach { it.register(server) }
            // a batch: each of its requests runs as if sent alone, with the batch's headers
            server.post("/multi") { req ->
                req.json.getAsJsonArray("requests").map { it.asJsonObject }.map { r ->
                    val body = r.get("body")?.takeUnless { it is JsonNull }?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
                    val reply = server.dispatch(r.get("method").asString, "/" + r.get("path").asString.trimStart('/'), req.headers, body)
                    mapOf("status_code" to reply.status, "data" to reply.bytes.takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(String(it, Charsets.UTF_8)) })
                }
            }
            http.createContext("/") { server.handle(it) }
            http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "crew-server").apply { isDaemon = true } }
            http.start()
            log("started on ${server.baseUrl}")
            return server
        }

        private fun segments(path: String) = path.trim('/').split('/').filter { it.isNotEmpty() }

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

        private fun match(template: List<String>, parts: List<String>): Map<String, String>? {
            if (template.size != parts.size) return null
            val params = HashMap<String, String>()
            for (i in template.indices) {
                val t = template[i]
                if (t.startsWith("{") && t.endsWith("}")) params[t.substring(1, t.length - 1)] = decode(parts[i])
                else if (t != parts[i]) return null
            }
            return params
        }
    }
}
