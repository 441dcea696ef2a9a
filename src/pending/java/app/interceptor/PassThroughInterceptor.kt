/*
 * Intercepts a call by passing the chain's request unchanged to chain.a and returning its result.
 */
package app.interceptor

import android.content.Context
import mk.D_2
import mk.w_2

class PassThroughInterceptor private constructor(
    builder: Builder
): w_2 {
    class Builder(private val context: Context) {
        fun build() = PassThroughInterceptor(this)
    }

    override fun intercept(chain: w_2.a_2): D_2 {
        return chain.a(chain.request())
    }
}
