package app.account

import android.app.Application
import app.access.AuthVerificationToken
import app.access.OtpCheck
import app.access.ProfileUpdate
import app.auth.AuthTestGraph
import app.cache2.PhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import profile.edit.ProfileEditViewModel
import profile.edit.ProfileState
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.annotation.Config
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.net.URL
import org.robolectric.Robolectric

/** My account: editing the profile (a new mobile only with its code) and logging out, against the stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class AccountTest {

    private val graph = AuthTestGraph.reset()
    private val state = AuthTestGraph.server.state

    @Test
    fun aNewMobileWithoutAVerifiedCodeIsRefused() {
        val owner = state.createAccount("Nia", "Owen", "nia@acct.test", "+14155550101", "secret12")
        state.createOrganization("Owen Ovens", owner)
        graph.sessionUseCase.loginWithPassword("nia@acct.test", "secret12").blockingGet()

        val mobile = PhoneNumber.parse("(415) 555-0177")!!
        val forged = ProfileUpdate(mobile = ProfileUpdate.Mobile(mobile, AuthVerificationToken("forged", OtpCheck(mobile.number, "x"))))
        assertTrue(runCatching { graph.userProfileUpdater.updateUser(forged).blockingGet() }.isFailure)
        assertEquals("+14155550101", owner.mobile)
    }

    @Test
    fun logoutEndsTheSessionOnBothSides() {
        val owner = state.createAccount("Oz", "Pratt", "oz@acct.test", null, "secret12")
        state.createOrganization("Pratt Plumbing", owner)
        graph.sessionUseCase.loginWithPassword("oz@acct.test", "secret12").blockingGet()
        val token = graph.authTokenPreference.value

        graph.sessionRepository.logout().blockingAwait()
        graph.logoutUseCase.logout().blockingAwait()
        assertFalse(graph.authTokenPreference.hasToken())
        assertFalse(token in state.sessions)
    }

    @Test
    fun aChosenPhotoIsStoredAtTheStorageAndBecomesTheProfilePhoto() {
        val owner = state.createAccount("Uma", "Vale", "uma@acct.test", null, "secret12")
        state.createOrganization("Vale Vans", owner)
        graph.sessionUseCase.loginWithPassword("uma@acct.test", "secret12").blockingGet()
        // the app's start loads the config; the graph's stand-in is the API base URL of this run
        app.sync.StateSyncer(graph.component.configCache, graph.component.configRepository).observeState().blockingGet()
        System.setProperty("crew.api.url", AuthTestGraph.server.baseUrl)
        graph.viewModelFactories.getValue(ProfileEditViewModel::class.java).create(ProfileState(graph.profileCache.peekValue()!!.info))

        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        graph.selectImagesRequest.handleActivityResult(activity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val url = AuthTestGraph.await { owner.photoUrl }
        assertTrue(url, url.startsWith(AuthTestGraph.server.baseUrl + "crew-uploads/${owner.id}/"))
        assertTrue(URL(url).readBytes().isNotEmpty())
    }
}
