package app.workform

import android.content.Intent
import android.net.Uri
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.ServerState
import server.saveWorkForm
import server.workForms

/** The Work forms tab from the app's start: shown with the organization's WORK_FORMS feature, and opened by its link. */
@RunWith(AppRunner::class)
class WorkFormsTabTest {

    private val state get() = Host.server.state

    /** Ada of Lane Builders, signed in as a stored session is, with a published and an archived form; the organization. */
    private fun signIn(feature: Boolean): ServerState.Organization {
        val owner = state.createAccount("Ada", "Lane", "ada@forms.test", null)
        val org = state.createOrganization("Lane Builders", owner)
        if (feature) state.enableFeature(org.id, "WORK_FORMS")
        state.saveWorkForm(org.id, "Site safety check", FormsStandIn.STRUCTURE)
        state.saveWorkForm(org.id, "Delivery note", FormsStandIn.STRUCTURE).status = "archived"
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        return org
    }

    @Test
    fun theTabListsThePublishedForms() {
        signIn(feature = true)
        Host.launch()
        Host.tap("Work forms")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Published forms" in Host.texts())
        assertTrue(Host.texts().toString(), "Site safety check" in Host.texts())
        assertFalse(Host.texts().toString(), "Delivery note" in Host.texts())
    }

    /** Complete opens the form's page; what its script sends back is handed in, as the page would; View lists it, a row opens it. */
    @Test
    fun aFormIsFilledInFromTheTabAndItsSubmissionOpened() {
        signIn(feature = true)
        Host.launch()
        Host.tap("Work forms")
        Host.tap("Complete")
        val script = org.robolectric.Shadows.shadowOf(webView()).getJavascriptInterface("viewModel") as app.workform.submit.SubmitWorkFormViewModel
        script.onSubmitWorkForm("""{"helmet":false,"notes":"no helmets on site"}""")
        Host.idle(minMs = 1_000)
        assertEquals("""{"helmet":false,"notes":"no helmets on site"}""", state.workForms().submissions.values.single().response)
        Host.tap("View")
        Host.tap("Ada Lane")
        assertTrue(org.robolectric.Shadows.shadowOf(webView()).lastLoadedUrl, org.robolectric.Shadows.shadowOf(webView()).lastLoadedUrl.endsWith("view-response.html"))
    }

    /** The page asks for a file: the chooser's pick is copied and uploaded to the URL the stand-in gives; the submission names it. */
    @Test
    fun aFormWithAnAttachmentIsFilledInFromTheTab() {
        signIn(feature = true)
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        Host.launch()
        Host.tap("Work forms")
        Host.tap("Complete")
        val web = webView()
        var picked: Array<Uri>? = null
        org.robolectric.Shadows.shadowOf(web).webChromeClient!!.onShowFileChooser(web, { picked = it }, object : android.webkit.WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        })
        Host.idle()
        val photo = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "helmet.jpg").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        org.robolectric.Shadows.shadowOf(Host.activity).receiveResult(Host.opened.last(), android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Host.idle(minMs = 500)
        val name = picked!!.single().lastPathSegment!!
        val script = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("viewModel") as app.workform.submit.SubmitWorkFormViewModel
        script.onUploadFiles("""{"fileId":"f1","name":"$name","type":"image/jpeg","questionName":"photo"}""")
        Host.idle(minMs = 1_000)
        script.onSubmitWorkForm("""{"photo":[{"name":"$name","content":"f1"}]}""")
        Host.idle(minMs = 1_000)
        val upload = state.workForms().uploads.values.single()
        assertEquals("f1" to name, upload.localId to upload.name)
        assertTrue(byteArrayOf(7, 8, 9).contentEquals(upload.bytes))
        assertTrue(state.workForms().submissions.values.single().response.contains(name))
    }

    /** The page may leave out a file's type: the file is still uploaded. */
    @Test
    fun anAttachmentWithoutItsTypeIsUploaded() {
        signIn(feature = true)
        Host.launch()
        Host.tap("Work forms")
        Host.tap("Complete")
        val script = org.robolectric.Shadows.shadowOf(webView()).getJavascriptInterface("viewModel") as app.workform.submit.SubmitWorkFormViewModel
        // the file as the chooser leaves it in the form's attachment session
        val session = com.airbnb.mvrx.withState(script) { it.attachmentsSession()!! }
        java.io.File(RuntimeEnvironment.getApplication().filesDir, "com.elvotec.jalbefen.attachments/${session.id}/plan.pdf").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(4, 5))
        script.onUploadFiles("""{"fileId":"f2","name":"plan.pdf","questionName":"photo"}""")
        Host.idle(minMs = 1_000)
        assertEquals("f2" to "plan.pdf", state.workForms().uploads.values.single().let { it.localId to it.name })
    }

    /** A file whose upload failed is sent again by the failure dialog's Upload. */
    @Test
    fun theUploadFailedDialogsUploadSendsTheFileAgain() {
        signIn(feature = true)
        Host.launch()
        Host.tap("Work forms")
        Host.tap("Complete")
        val script = org.robolectric.Shadows.shadowOf(webView()).getJavascriptInterface("viewModel") as app.workform.submit.SubmitWorkFormViewModel
        val (session, formId) = com.airbnb.mvrx.withState(script) { it.attachmentsSession()!! to it.workForm.id }
        java.io.File(RuntimeEnvironment.getApplication().filesDir, "com.elvotec.jalbefen.attachments/${session.id}/plan.pdf").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(4, 5))
        // the form is gone on the server for a moment: no upload URL is given, the upload fails
        val form = state.workForms().forms.remove(formId)!!
        script.onUploadFiles("""{"fileId":"f2","name":"plan.pdf","questionName":"photo"}""")
        Host.idle(minMs = 1_000)
        state.workForms().forms[formId] = form
        script.onSubmitWorkForm("""{"photo":[{"name":"plan.pdf","content":"f2"}]}""")
        Host.idle()
        Host.tap("Upload")
        Host.idle(minMs = 1_000)
        assertEquals("f2" to "plan.pdf", state.workForms().uploads.values.single().let { it.localId to it.name })
    }

    /** Sent while the server can't be reached, the submission is kept; the app's queued sync sends it once it can. */
    @Test
    fun aSubmissionMadeOfflineIsSentLater() {
        signIn(feature = true)
        Host.launch()
        Host.tap("Work forms")
        Host.tap("Complete")
        val script = org.robolectric.Shadows.shadowOf(webView()).getJavascriptInterface("viewModel") as app.workform.submit.SubmitWorkFormViewModel
        val port = Host.server.port
        Host.server.stop()
        script.onSubmitWorkForm("""{"helmet":true}""")
        Host.idle(minMs = 1_000)
        val back = server.CrewServer.start(port, state)
        try {
            assertTrue(state.workForms().submissions.isEmpty())
            val crew = RuntimeEnvironment.getApplication() as CrewApp
            val work = androidx.work.WorkManager.getInstance(crew).getWorkInfosForUniqueWork("com.elvotec.crew.features.jalbefen.pending_submission_work").get()
            assertEquals(1, work.count { !it.state.isFinished })
            assertEquals(androidx.work.ListenableWorker.Result.success(), app.background.runWorker(crew, crew.crewWorkerFactory, com.elvotec.crew.features.jalbefen.submit.PendingWorkFormSubmissionSync::class.java.name))
            assertEquals("""{"helmet":true}""", state.workForms().submissions.values.single().response)
            Host.tap("View")
            assertTrue(Host.texts().toString(), "Ada Lane" in Host.texts())
        } finally {
            back.stop()
        }
    }

    private fun webView() = Host.windows().flatMap { root -> generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }.flatten() }
        .filterIsInstance<android.webkit.WebView>().last()

    /** The app is running when its link is tapped (singleTask: the link comes to LaunchActivity as a new intent). */
    private fun openLink(org: ServerState.Organization) {
        Host.launch()
        Host.activities.last().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example/u/crew_app/orgs/${org.id}/work-forms")))
        Host.idle(minMs = 1_000)
    }

    @Test
    fun theWorkFormsLinkOpensTheTab() {
        openLink(signIn(feature = true))
        assertTrue(Host.texts().toString(), "Published forms" in Host.texts())
    }

    @Test
    fun withoutTheFeatureThereIsNoTabAndTheLinkStaysOnTheClock() {
        openLink(signIn(feature = false))
        assertTrue(Host.texts().toString(), "Clock in" in Host.texts())
        assertFalse("Work forms" in Host.texts() || "Published forms" in Host.texts())
    }
}
