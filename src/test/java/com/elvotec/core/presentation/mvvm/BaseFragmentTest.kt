package com.elvotec.core.presentation.mvvm

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.auth.model.FragmentDestination
import app.di2.AppComponent
import app.di2.MoreNavComponent
import app.ui.binding.LoaderBinding
import com.airbnb.mvrx.Mavericks
import com.elvotec.core.BaseApp
import com.elvotec.crew.R
import java.io.IOException
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** An application that holds the real component, as the app's own does. */
class BasesTestApp : BaseApp() {
    private val component by lazy { AppComponent.builder().app(this).build() }
    override fun component(): MoreNavComponent = component
}

class ProbeFragment : BaseFragment<LoaderBinding>(LoaderBinding::inflate) {
    override fun invalidate() {}
    fun fail(error: Throwable, onPositive: () -> Unit, onNegative: () -> Unit) =
        showErrorDialog(error, onPositive = onPositive, onNegative = onNegative)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BasesTestApp::class)
class BaseFragmentTest {

    private data class Args(val id: String) : Serializable
    private class ProbeDestination(arg: Args?) : FragmentDestination(ProbeFragment::class, arg)

    /** A phone starts Firebase from the manifest's provider when the process starts; Robolectric does not. */
    @Before
    fun startFirebase() {
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    @Test
    fun destinationArgumentsReachTheFragmentUnderTheMavericksKey() {
        val fragment = ProbeDestination(Args("42")).fragment
        assertEquals(Args("42"), fragment.requireArguments().getSerializable(Mavericks.KEY_ARG))
        assertNull(ProbeDestination(null).fragment.arguments)
    }

    @Test
    fun retryableErrorShowsCancelAndRetryWithTheCallbacksSwapped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = ProbeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val calls = mutableListOf<String>()

        fragment.fail(IOException("offline"), { calls += "positive" }, { calls += "negative" })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(activity.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("negative"), calls)
    }
}
