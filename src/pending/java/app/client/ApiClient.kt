package app.client

import Bi.a_2
import io.ktor.client.plugins.f_2
import jk.v_2
import yi.b_2
import yi.c_2

class ApiClient(private val config: ApiClientConfig, private val engine: a_2) {

    /**
     * Built once on first access; the synchronized lazy makes concurrent first callers share one
     * client instance.
     */
    private val lazyClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createClient()
    }

    val client: yi.a_2
        get() = lazyClient

    private fun createClient(): yi.a_2 {
        return c_2.a(engine) {
            configureClient(this)
        }
    }

    private fun configureClient(httpClient: b_2<*>) {
        httpClient.k(true)
        httpClient.f(Ei.a_2) {
            configureContentNegotiation(this)
        }
        Di.d_2.b(httpClient) {
            configureDefaultRequest(this)
        }
        httpClient.f(f_2) {
            configureTimeouts(this)
        }
    }

    private fun configureContentNegotiation(install: Ei.a_2.a_3) {
        Pi.c_2.b(install, v_2.b {
            configureJson(this)
        })
    }

    private fun configureJson(builder: jk.f_2) {
        builder.f(true)
    }

    private fun configureDefaultRequest(builder: Di.c_2.a_2) {
        Li.s_2.e(builder, Li.b_2.a_2.a())
        builder.d(config.apiUrl)
    }

    /**
     * Each timeout comes straight from config with no default or bounds check applied here.
     */
    private fun configureTimeouts(install: f_2.a_2) {
        install.f(config.connectTimeout)
        install.g(config.requestTimeout)
        install.h(config.socketTimeout)
    }
}
