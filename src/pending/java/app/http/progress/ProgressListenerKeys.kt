/*
 * Defines the keys for upload and download progress listeners, plus a helper that rebuilds a
 * response whose body content is wrapped together with such a listener.
 */
package app.http.progress

val uploadProgressKey: Qi.a_2<Function3<*, *, *, *>> =
    Qi.a_2("UploadProgressListenerAttributeKey")
val downloadProgressKey: Qi.a_2<Function3<*, *, *, *>> =
    Qi.a_2("DownloadProgressListenerAttributeKey")

/**
 * Rebuilds [this] response with its body channel observed by [listener].
 */
fun Ii.c_2.wrapWithProgress(
    listener: Function3<*, *, *, *>
): Ii.c_2 {
    val scope = coroutineContext
    val responseContent = d()
    val lengths = Li.s_2.b(this)

    val progressContent = Ji.a_2.a(
        responseContent,
        scope,
        lengths,
        listener
    )

    return Fi.b_2.a(I0(), progressContent).g()
}
