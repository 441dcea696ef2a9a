package host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * The host's test runner: Robolectric, with the server stand-in started and `crew.api.url` pointed
 * at it before the app's Application is created (Robolectric creates it before rules run), and
 * Firebase ready once it is, as on a phone before the test's first step.
 * The test then reaches the stand-in and the device through [Host].
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    private var host: Class<*>? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        host = sandbox.bootstrappedClass<Any>(Host::class.java).also { it.getMethod("boot").invoke(null) }
        super.beforeTest(sandbox, method, bootstrappedMethod)
        host?.getMethod("prepareDevice")?.invoke(null)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        try {
            super.afterTest(method, bootstrappedMethod)
        } finally {
            host?.getMethod("shutdown")?.invoke(null)
        }
    }
}
