package host

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.google.firebase.FirebaseApp
import server.CrewServer
import java.io.File
import java.time.Duration

/**
 * The host's part (the phone, here Robolectric): the server stand-in, Google Play services on the
 * device, launching the app and reading and working its screen. No app logic lives here.
 * Run tests with [AppRunner], which calls [boot] before the Application is created.
 */
object Host {

    const val LAUNCH_ACTIVITY = "com.elvotec.crew.app.presentation.LaunchActivity"

    lateinit var server: CrewServer
        private set

    val activities = ArrayList<ActivityController<out Activity>>()

    /** The intents the app asked to open outside itself (other apps, the system), in order. */
    val opened = ArrayList<Intent>()

    /** Starts the stand-in on a free loopback port and points the app's API setting at it. */
    @JvmStatic
    fun boot() {
        // Each test is a new process for the app: its process-wide name registries start empty.
        for (owner in listOf("app.cache.Preference", "app.cache2.RegisteredName")) {
            runCatching {
                val field = Class.forName(owner).getDeclaredField(if (owner.endsWith("Preference")) "registeredKeys" else "registeredNames")
                field.isAccessible = true
                (field.get(null) as MutableSet<*>).clear()
            }
        }
        // WorkManager is set up once a process, by the Application: drop the previous test's.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        // App Startup and the process lifecycle start afresh with the process: the provider runs them at launch
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(process))) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        startedUp = false
        // the phone's runtime handler of an uncaught exception, which Crashlytics hands the crash on to:
        // the app's process ends there (Crashlytics ends the JVM when it finds none), here the test fails with it
        crash = null
        // a thread left from an earlier test's app (its process ended there) does not crash this one
        val earlier = Thread.getAllStackTraces().keys
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> if (crash == null && thread !in earlier) crash = e; System.err.println("[host] the app crashed on ${thread.name}: $e") }
        // the location tracker (a process-wide object) is initialized by the app's start again
        runCatching {
            val tracker = Class.forName("app.logging.GeofenceTracker")
            for (name in listOf("delegate", "activeTracker")) tracker.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        server = CrewServer.start(0)
        System.setProperty("crew.api.url", server.baseUrl)
        // a new phone: no position yet, no permission prompt open; the app's own services run when it binds them
        PlayServicesLocation.reset()
        PermissionPrompt.reset()
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @JvmStatic
    fun shutdown() {
        activities.clear()
        opened.clear()
        server.stop()
        System.clearProperty("crew.api.url")
    }

    /** Firebase is ready before the test's first step, as its init provider makes it on a phone. */
    @JvmStatic
    fun prepareDevice() = startFirebase()

    /** Installs Google Play services and the Play Store as a phone has them: current versions, signed with Google's certificate. */
    fun installPlayServices() {
        val signature = googleCertificate()?.let { arrayOf(Signature(it)) }
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            val info = PackageInfo().apply {
                packageName = name
                longVersionCode = 250_000_000
                versionName = "25.0.0"
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
                @Suppress("DEPRECATION")
                signatures = signature
            }
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
        }
        PlayStoreReview.install(RuntimeEnvironment.getApplication())
        PlayServicesLocation.install(RuntimeEnvironment.getApplication())
    }

    /**
     * Firebase starts as on a phone, where its init provider reads the project settings that the
     * google-services step wrote into the app's resources (res/values/google_services_start.xml).
     */
    private fun startFirebase() {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
    }

    /** The certificate that Play services is signed with on a phone, as the Play services library itself lists it. */
    private fun googleCertificate(): ByteArray? = runCatching {
        val known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val cert = known.first()!!
        var type: Class<*>? = cert.javaClass
        while (type != null && type.declaredMethods.none { it.name == "zzf" && it.parameterCount == 0 }) type = type.superclass
        type!!.getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(cert) as ByteArray
    }.getOrNull()

    private var startedUp = false

    @Volatile
    private var crash: Throwable? = null

    /** Launches the app as the launcher does (the Application from the manifest is already created, its App Startup provider runs once). */
    fun launch(activity: String = LAUNCH_ACTIVITY, intent: Intent? = null): Activity {
        installPlayServices()
        PhoneCamera.install(RuntimeEnvironment.getApplication())
        if (!startedUp) Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elvotec.crew.androidx-startup")
        startedUp = true
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(activity) as Class<out Activity>
        val start = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(type, start.setClassName(RuntimeEnvironment.getApplication(), activity))
        activities += controller
        controller.setup()
        idle()
        return controller.get()
    }

    val activity: Activity get() = activities.last().get()

    /**
     * Runs the main looper (Robolectric's PAUSED looper, its clock kept with real time) while the
     * app's background work runs, for at least [minMs], then until the screen has not changed for
     * [quietMs], at most [timeoutMs]. An activity that the app starts is launched on the way.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun idle(minMs: Long = 0, quietMs: Long = 500, timeoutMs: Long = 8_000) {
        val start = System.currentTimeMillis()
        var last = ""
        var stableSince = start
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            // Robolectric draws no frames, and a Compose root lays out its changes when it is drawn
            windows().forEach { root -> views(root).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() } }
            // A layout asked for while its parent was being laid out can stop short of the window; a phone's next frame lays it out
            windows().forEach { root -> if (!root.isLayoutRequested) views(root).filter { it.isLayoutRequested }.takeIf { it.isNotEmpty() }?.let { asked -> asked.forEach { v -> generateSequence(v) { it.parent as? View }.forEach(View::forceLayout) }; root.requestLayout() } }
            crash?.let { throw AssertionError("the app crashed", it) }
            startNextActivity()
            activities.removeAll { c -> c.get().isFinishing.also { if (it) runCatching { c.pause().stop().destroy() } } }
            Thread.sleep(STEP)
            val now = System.currentTimeMillis()
            val snapshot = texts().joinToString("\n") + windows().size
            // the stand-in answering is a change still to come to the screen
            if (snapshot != last || ::server.isInitialized && server.answering.get() > 0) {
                last = snapshot
                stableSince = now
            }
            if (now - start >= minMs && now - stableSince >= quietMs || now - start >= timeoutMs) return
        }
    }

    private const val STEP = 25L

    /** Android would start an activity of the app that the app asks for; other intents are only reported. */
    private fun startNextActivity() {
        val intent = activities.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity } ?: return
        val target = intent.component?.className
        if (target != null && intent.component?.packageName == RuntimeEnvironment.getApplication().packageName) {
            @Suppress("UNCHECKED_CAST")
            activities += Robolectric.buildActivity(Class.forName(target) as Class<out Activity>, intent).setup()
        } else {
            println("[host] the app opens: $intent ${intent.dataString ?: ""}")
            opened += intent
            val from = activities.lastOrNull()?.get()
            PlayStoreReview.open(intent, from) || PermissionPrompt.open(intent, from) || PhoneCamera.open(intent, from)
        }
    }

    // ---- reading the screen ----

    /** The root views of the windows that are shown, bottom to top (activity, then dialogs and popups). */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    /** The texts shown: views (text, or an empty field's hint) and Compose nodes, top window last. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        windows().forEach { root ->
            views(root).forEach { v ->
                when {
                    v is ViewRootForTest -> composeNodes(v).forEach { out += nodeTexts(it) }
                    v is EditText && v.text.isNullOrEmpty() -> v.hint?.let { out += "[$it]" }
                    v is TextView -> v.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it }
                }
            }
        }
        return out
    }

    private fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            out += v
            if (v is ViewGroup && v !is ViewRootForTest) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun composeNodes(root: ViewRootForTest): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun nodeTexts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() })

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun matches(text: CharSequence?, wanted: String, exact: Boolean) =
        text != null && (if (exact) text.toString().trim().equals(wanted, true) else text.contains(wanted, true))

    // ---- working the screen ----

    /** Taps the view or Compose node that shows [target] (its text or description) or has it as its id name or test tag. */
    fun tap(target: String) {
        for (exact in listOf(true, false)) {
            for (root in windows().reversed()) {
                for (v in views(root)) {
                    if (v is ViewRootForTest) {
                        // the first match inside something clickable (a title may show the same text as its button)
                        val clickable = composeNodes(v).filter { n ->
                            n.config.getOrNull(SemanticsProperties.TestTag) == target ||
                                (nodeTexts(n) + (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())).any { matches(it, target, exact) }
                        }.firstNotNullOfOrNull { n ->
                            generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
                        }
                        // a greyed (disabled) control takes no tap, as under a finger
                        clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action?.let { if (SemanticsProperties.Disabled !in clickable.config) it(); return idle() }
                    } else if (idName(v) == target || (v is TextView && matches(v.text, target, exact)) || matches(v.contentDescription, target, exact)) {
                        // a link inside a text (a clickable span) is tapped as a finger on it does
                        val spans = (v as? TextView)?.text as? Spanned
                        spans?.getSpans(0, spans.length, ClickableSpan::class.java)
                            ?.firstOrNull { matches(spans.subSequence(spans.getSpanStart(it), spans.getSpanEnd(it)), target, exact) }
                            ?.let { it.onClick(v); return idle() }
                        var c: View = v
                        while (!c.isClickable && c.parent is View && c.parent !is AdapterView<*>) c = c.parent as View
                        // a row of a list (a popup list's item) is picked through its list
                        val list = c.parent as? AdapterView<*>
                        if (list != null) list.getPositionForView(c).let { list.performItemClick(c, it, list.getItemIdAtPosition(it)) } else c.performClick()
                        return idle()
                    }
                }
            }
        }
        throw AssertionError("nothing to tap: $target; shown: ${texts()}")
    }

    /** Types [text] into the field whose id name, test tag, hint or label is [field]. */
    fun type(field: String, text: String) {
        for (root in windows().reversed()) {
            for (v in views(root)) {
                if (v is ViewRootForTest) {
                    val node = composeNodes(v).firstOrNull { n ->
                        n.config.getOrNull(SemanticsActions.SetText) != null &&
                            (n.config.getOrNull(SemanticsProperties.TestTag) == field || subtreeTexts(n).any { matches(it, field, false) })
                    }
                    node?.config?.getOrNull(SemanticsActions.SetText)?.action?.let { it(AnnotatedString(text)); return idle() }
                } else if (v is EditText && (idName(v) == field || matches(v.hint, field, false))) {
                    v.requestFocus()
                    v.setText(text)
                    v.setSelection(v.text.length)
                    return idle()
                }
            }
        }
        throw AssertionError("no field: $field; shown: ${texts()}")
    }

    private fun subtreeTexts(n: SemanticsNode): List<String> = nodeTexts(n) + n.children.flatMap { subtreeTexts(it) }

    /** Scrolls the lists and scroll views of the top window down by their height, as a swipe up does. */
    fun scroll() {
        windows().lastOrNull()?.let { root -> views(root).filter { it.canScrollVertically(1) }.forEach { it.scrollBy(0, it.height) } }
        idle()
    }

    /** Taps the up arrow (navigation button) of the last shown toolbar that has one. */
    fun up() {
        val toolbar = windows().flatMap(::views).filterIsInstance<androidx.appcompat.widget.Toolbar>().last { it.isShown && it.navigationIcon != null }
        views(toolbar).first { it is android.widget.ImageButton && it.drawable === toolbar.navigationIcon }.performClick()
        idle()
    }

    /** Presses the back key on the top window (a dialog, or the activity). */
    fun back() {
        val top = windows().lastOrNull() ?: return
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    /** Draws the shown windows (activity, then dialogs centred over a dimmed screen) into a PNG; needs @GraphicsMode(NATIVE). */
    fun screenshot(file: File) {
        val roots = windows()
        val base = roots.firstOrNull() ?: return
        val bmp = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        roots.forEachIndexed { i, v ->
            canvas.save()
            if (i > 0) {
                canvas.drawColor(0x66000000)
                canvas.translate((base.width - v.width) / 2f, if (v.height >= base.height) 0f else (base.height - v.height) / 2f)
            }
            v.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
