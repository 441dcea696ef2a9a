/*
 * Adds two hooks so request and response bodies can report progress. The companion's install
 * passes the scope to installHooks. Upload and download listeners are looked up with the keys from
 * ProgressListenerKeys. When a lookup yields nothing, the hook returns without substituting any
 * content.
 */
package app.http.progress

class BodyProgressPlugin {
    private fun installHooks(scope: yi.a_2) {
        val observableStage = Vi.h_2("ObservableContent")

        scope.t().j(Hi.f_2.g.b(), observableStage)
        scope.t().l(observableStage) { content ->
            val call = d()
            // Without an upload listener the lambda returns early, so requests that lack it are
            // left as they are.
            val listener =
                call.c().a(uploadProgressKey) ?: return@l
            val outgoingContent = content as Mi.c_2
            val builder = call.g()
            val progressContent = Ai.a_2(
                outgoingContent,
                builder,
                listener
            )

            g(progressContent)
        }

        // The response side mirrors the upload side: it proceeds only when a download listener is
        // found, then wraps the response with wrapWithProgress.
        scope.n().l(Ii.b_2.g.a()) { apiResponse ->
            val listener =
                apiResponse.I0().f().K().a(downloadProgressKey)
                    ?: return@l

            val progressResponse = apiResponse.wrapWithProgress(
                listener
            )

            g(progressResponse)
        }
    }

    companion object : PluginInstaller<Unit, BodyProgressPlugin> {
        override val key: Qi.a_2<BodyProgressPlugin> =
            Qi.a_2("BodyProgress")

        /**
         * The plugin has no options, so block is never invoked and each call yields a fresh
         * instance.
         */
        override fun prepare(block: Unit.() -> Unit): BodyProgressPlugin {
            return BodyProgressPlugin()
        }

        override fun install(plugin: BodyProgressPlugin, scope: yi.a_2) {
            plugin.installHooks(scope)
        }
    }
}
