package app.http2

import mk.D_2
import mk.w_2
import sk.g_2

/**
 * Interceptor that casts the chain to its concrete type, passes it a value derived from it, and
 * returns the transformed result.
 */
internal object ChainInterceptor : w_2 {
    override fun intercept(chain: w_2.a_2): D_2 {
        val realChain = chain as g_2
        val pinnedCertificate = realChain.d().v(realChain)
        val response = realChain.c(pinnedCertificate = pinnedCertificate)
        return response.a(realChain.h())
    }
}
