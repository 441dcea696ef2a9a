/*
 * Keeps work form submissions as JSON files in a private subdirectory, one file per random UUID.
 * saveForm writes a new file. loadPendingForms reads every file back and first deletes any whose
 * last-modified time is 7 or more whole days away from now. deleteForm removes a file by its id.
 * All file access runs on the IO dispatcher, and the directory is created on demand each time it
 * is read.
 */
package app.jalbefen

import kotlinx.datetime.Clock
import android.app.Application
import app.clock.model.ClockEntry
import kotlinx.serialization.json.Json as JsonConfig
import kotlinx.serialization.json.decodeFromStream as decode
import kotlinx.serialization.json.encodeToStream as encode
import timber.log.Timber as Logger2
import kotlinx.datetime.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jalbefen.local.LocalWorkFormSubmission
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.abs

class WorkFormStorage(
    private val app: Application
){

    /**
     * This is recomputed on every access and returns null if mkdirs fails or anything throws, in
     * which case loadPendingForms returns an empty list.
     */
    private val formsDirectory: File?
        get() {
            try {
                val dir = File(app.filesDir, ".features.work_forms.local_work_forms_data")
                if (!dir.exists()) {
                    if (!dir.mkdirs()) return null
                }
                return dir
            } catch (e: Throwable) {
                return null
            }
        }

    suspend fun loadPendingForms(): List<LocalWorkFormSubmission>{
        return withContext(Dispatchers.IO) {
            formsDirectory?.listFiles()?.mapNotNull {
                val timeInterval = Clock.System.now() - Instant.fromEpochMilliseconds(it.lastModified())
                // abs lets a future timestamp count by its distance too, and inWholeDays
                // truncates. For example, 8 days old gives 8 and the file is deleted, while 6 days
                // 23 hours gives 6 and the file is kept.
                val daysPast = abs(timeInterval.inWholeDays)
                if (daysPast >= 7) {
                    Logger2.i("Found expired workform submission: ${it.name}, deleting")
                    it.delete()
                    return@mapNotNull null
                }
                Logger2.i("Pending form created since $daysPast day(s) ago")
                // A file that fails to decode throws out of the whole call rather than being
                // skipped.
                it.inputStream().use {
                    JsonConfig.Default.decode<LocalWorkFormSubmission>(it)
                }
            }
                ?: emptyList()
        }
    }

    /**
     * String templating turns a null id into the name "null.json".
     */
    private fun jsonFile(id: String?) = File(formsDirectory, "$id.json")

    suspend fun deleteForm(id: String?): Boolean{
        return withContext(Dispatchers.IO) {
            // Returns false when no such file exists or it could not be removed.
            jsonFile(id).delete()
        }
    }

    suspend fun saveForm(formId: Int, version: Int, formName: String?, clockEntry: ClockEntry?): File {
        return withContext(Dispatchers.IO){
            val uuid = UUID.randomUUID().toString()
            val jsonFile = jsonFile(uuid)
            if(jsonFile.exists()) jsonFile.delete()
            // When createNewFile returns false nothing is written, yet the File is still returned.
            if(jsonFile.createNewFile()) {
                FileOutputStream(jsonFile).use { out ->
                    val json = JsonConfig.Default
                    // A null formName is stored as an empty response, and a null clockEntry as a
                    // null source.
                    val submission = LocalWorkFormSubmission(
                        localId = uuid,
                        workFormId = formId,
                        versionId = version,
                        response = formName.orEmpty(),
                        source = clockEntry?.toSignature(),
                    )
                    json.encode(LocalWorkFormSubmission.serializer(), submission, out)
                }
            }
            jsonFile
        }
    }

    companion object
}
