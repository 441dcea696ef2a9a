package app.workform

import android.app.Application
import android.net.Uri
import app.analytics.EventSink2
import app.cache2.AnalyticsEvent
import app.upload.AttachmentManager
import java.io.File
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.saveWorkForm
import server.workForms

/** A form's attachments: copied into a session, then sent to the upload URL that the server gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentManagerTest {

    private val standIn = FormsStandIn()
    private val app = RuntimeEnvironment.getApplication()
    private val events = ArrayList<String>()
    // the manager clears what an earlier run left in its folder when it starts: this file shows when that is done
    private val leftOver = File(app.filesDir, "com.elvotec.jalbefen.attachments/old/left.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
    private val manager = AttachmentManager(standIn.api, app, object : EventSink2 {
        override fun track(event: AnalyticsEvent) { events += event.name }
    })

    @After
    fun stop() = standIn.server.stop()

    private suspend fun attach(sessionId: String, bytes: ByteArray): WorkFormAttachment {
        val source = File(app.cacheDir, "photo.jpg").apply { writeBytes(bytes) }
        val copy = manager.importFile(sessionId, Uri.fromFile(source))
        return WorkFormAttachment("file-${bytes.size}", sessionId, "photo", copy.lastPathSegment!!, "image/jpeg").also(manager::deleteAttachment)
    }

    @Test
    fun attachmentsGoToTheServersUploadUrlAndFailedOnesCanBeSentAgain() = runBlocking {
        withTimeout(5_000) { while (leftOver.exists()) kotlinx.coroutines.delay(20) }
        val form = standIn.server.state.saveWorkForm(standIn.org.id, "Site safety check", FormsStandIn.STRUCTURE)
        val session = manager.observeAttachments("session-1", form.id)
        attach("session-1", byteArrayOf(1, 2, 3))
        val done = withTimeout(10_000) { session.filterNotNull().first { it.attachments.isNotEmpty() && it.countPending() == 0 } }
        assertEquals(WorkFormAttachment.AttachmentStatus.Uploaded, done.attachments.single().status)
        val upload = standIn.server.state.workForms().uploads.values.single()
        assertEquals(form.id to "file-3", upload.formId to upload.localId)
        assertArrayEquals(byteArrayOf(1, 2, 3), upload.bytes)

        // the form is gone on the server: no upload URL is given, the attachment fails
        val second = manager.observeAttachments("session-2", form.id)
        standIn.server.state.workForms().forms.remove(form.id)
        attach("session-2", byteArrayOf(4, 5))
        val failed = withTimeout(10_000) { second.filterNotNull().first { s -> s.getFailedAttachments().isNotEmpty() } }
        assertTrue((failed.attachments.single().status as WorkFormAttachment.AttachmentStatus.Failed).isOffline.not())

        standIn.server.state.workForms().forms[form.id] = form
        manager.finishSession("session-2")
        val sent = withTimeout(10_000) { second.filterNotNull().first { s -> s.attachments.all { it.status == WorkFormAttachment.AttachmentStatus.Uploaded } } }
        assertEquals(1, sent.attachments.size)
        assertArrayEquals(byteArrayOf(4, 5), standIn.server.state.workForms().uploads.values.last().bytes)
    }
}
