/*
 * Extends HttpConfig with settings a build block can read or set: a nullable request body, a
 * config block and a timeout of 10.
 */
package httpclient

import httpclient.core.HttpConfig
import mk.H_2
import mk.z_2

class HttpConfigBuilder : HttpConfig() {
    var requestBody: z_2? = null
    val clientBuilder: H_2.a_2? = null
    val configBlock: z_2.a_2.() -> Unit = {
        j(false)
        k(false)
        S(true)
    }
    val timeout: Int = 10
}
