package host

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.CancellationException
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command's runner (`./start [steps-file]`): starts the server stand-in, launches the app
 * and plays the steps of the file, one a line:
 *   tap <text or id>        type <id or hint> <text>        back        scroll        wait <ms>
 *   allow / deny (the open permission prompt)        location <latitude> <longitude> (the phone's position)
 * A target or typed text with spaces may be quoted ("Mobile or e-mail"); in typed text, {code} stands for the last
 * one-time code in the stand-in's log. After the launch and after each step it saves
 * target/screens/NN-<step>.png and prints the texts shown. Not a test: surefire leaves it alone.
 */
object StartRunner {

    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("start.steps", args.firstOrNull() ?: "")
        val result = JUnitCore().run(Run::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(AppRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    class Run {
        private val screens = File("target/screens")

        @Test
        fun play() {
            screens.deleteRecursively()
            val steps = System.getProperty("start.steps").orEmpty().takeIf { it.isNotEmpty() }?.let { File(it).readLines() } ?: emptyList()
            // the phone is online (an active network with internet): the app reads from the stand-in, not only its offline copies
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            // as the tests do (and Compose's test rule): endless animations stop, or a popup polling its place every frame never lets the host go idle
            @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
            WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(NoEndlessAnimations) }
            Host.launch()
            show(0, "launch")
            steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEachIndexed { i, step ->
                runCatching { play(step) }.onFailure { println("[host] step failed: $step: ${it.message}") }
                show(i + 1, step)
            }
        }

        private fun play(step: String) {
            val words = Regex("\"([^\"]*)\"|(\\S+)").findAll(step).map { it.groupValues[1].ifEmpty { it.value } }.toList()
            val rest = step.substringAfter(' ', "").trim()
            when (words.first()) {
                "tap" -> Host.tap(rest.removeSurrounding("\""))
                "type" -> {
                    val field = words[1]
                    val text = rest.removePrefix(if (rest.startsWith("\"")) "\"$field\"" else field).trim().removeSurrounding("\"")
                    Host.type(field, text.replace("{code}", lastCode()))
                }
                "back" -> Host.back()
                "up" -> Host.up()
                "allow", "deny" -> { check(PermissionPrompt.answer(words[0] == "allow")) { "no permission prompt is open" }; Host.idle() }
                "location" -> { PlayServicesLocation.moveTo(words[1].toDouble(), words[2].toDouble()); Host.idle() }
                "scroll" -> Host.scroll()
                "wait" -> Host.idle(minMs = words[1].toLong(), timeoutMs = words[1].toLong() + 8_000)
                else -> println("[host] unknown step: $step")
            }
        }

        private object NoEndlessAnimations : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("no endless animations")
        }

        /** The last one-time code the stand-in wrote to its log, as the user reads it there. */
        private fun lastCode(): String =
            Host.server.state.codeRequests.values.lastOrNull()?.code ?: ""

        private fun show(n: Int, step: String) {
            val name = "%02d-%s".format(n, step.replace(Regex("[^A-Za-z0-9]+"), "-").trim('-').take(40))
            runCatching { Host.screenshot(File(screens, "$name.png")) }.onFailure { println("[host] no screenshot: $it") }
            println("== $name")
            Host.texts().forEach { println("   $it") }
        }
    }
}
