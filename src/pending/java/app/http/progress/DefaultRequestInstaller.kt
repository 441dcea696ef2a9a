package app.http.progress

/**
 * Key named after Ktor's DefaultRequest plugin path.
 */
val DefaultRequestClientPluginKey: Qk.c_2 =
    Ui.a_2.a("io.ktor.client.plugins.DefaultRequest")

/**
 * Installs [DefaultRequest] on [this] config with the given [block].
 */
fun yi.b_2.installDefaultRequest(
    block: DefaultRequest.DefaultRequestOptions.() -> Unit
) {
    f(DefaultRequest) { block() }
}
