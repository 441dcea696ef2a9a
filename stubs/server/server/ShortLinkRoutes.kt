/*
 * Stand-in for the app's backend: short links (/cl/<id>), as the messages the server sends carry them. A short link
 * leads to a stored address; one made for an account also hands out a new session of that account (its "ttk"),
 * which the app signs in with when it has none (ServerState.shortLink).
 */
package server

object ShortLinkRoutes : RouteSet {

    class ShortLink(val url: String, val accountId: Int?)

    class Links {
        val byId = LinkedHashMap<String, ShortLink>()
    }

    override fun register(s: CrewServer) {
        s.get("/action/short_uid/{url_id}", public = true) { req ->
            val link = s.state.area(Links::class.java) { Links() }.byId[req.param("url_id")] ?: throw ApiError(404, "Not found")
            mapOf("redirect_url" to link.url, "ttk" to link.accountId?.let { s.state.startSession(s.state.account(it)).token })
        }
    }
}

/** Makes a short link to [url] (signing in [account] when given) and gives its id. */
fun ServerState.shortLink(url: String, account: ServerState.Account? = null): String =
    token().take(8).also { area(ShortLinkRoutes.Links::class.java) { ShortLinkRoutes.Links() }.byId[it] = ShortLinkRoutes.ShortLink(url, account?.id) }
