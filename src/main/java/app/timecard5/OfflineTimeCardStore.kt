/*
 * Keeps per-card offline selection data as one JSON file per mobile id in a private folder under
 * the app's files directory. write turns the selections into a LocalObroNixSelections document
 * with Gson and replaces any earlier file. read parses that file back into
 * ObroNixSuggestionSelections. Only ids and percentages survive, so project names, cost code codes
 * and names, and cost code suggestions come back blank or empty. readEntry deletes the file on the
 * io scheduler once subscribed, and all three entry points resolve the path through fileFor.
 */
package app.timecard5

import android.app.Application
import app.obronix.model.ObroNixSuggestionSelectionData
import app.obronix.model.ObroNixSuggestionSelectionListData
import app.di.timecard.CacheStore
import app.localcost.LocalObroNixSelections
import app.model.CostCode
import app.model.ProjectInfo
import app.timecard9.ObroNixSuggestionSelections
import app.timecard9.ProjectInfoSuggestion
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber as Logger
import java.io.File

class OfflineTimeCardStore(
        private val app: Application,
        private val gson: Gson
) : CacheStore {

    /**
     * Builds the path `<folder>/<mobileId>.json`. Because directory() calls mkdirs on every use,
     * the folder exists before any exists, delete or create call is made.
     */
    private fun fileFor(mobileId: String): File {
        return File(directory(), "$mobileId.json").also {
            Logger.d("Getting file for $mobileId ${it.absoluteFile}")
        }
    }

    // app.background.getOrCreateFolder (filesDir/<name>, created when missing) stays in the holding area with its file
    private fun directory() = File(app.filesDir, "offline_time_card_extra_data").also { it.mkdirs() }

    /**
     * Returns null when no file exists, when Gson produces null, or when parsing throws a
     * RuntimeException. Otherwise it returns one entry per stored work site.
     */
    override fun read(mobileId: String): List<ObroNixSuggestionSelections>? {
        try {
            Logger.d("Getting response data: $mobileId")
            // A missing file is a normal "nothing saved" case, so it returns null without logging
            // a warning.
            val file = fileFor(mobileId).takeIf { it.exists() } ?: return null
            return file.readText()
                    .let { gson.fromJson(it, LocalObroNixSelections::class.java) }
                    ?.let { response ->
                        response.selections.map { selections ->
                            ObroNixSuggestionSelections(
                                    worksiteId = selections.work_site_id,
                                    selectedProjects = selections.selections.map { data ->
                                        ObroNixSuggestionSelections.SelectedProject(
                                                projectInfo = ProjectInfoSuggestion(
                                                        projectInfo = ProjectInfo(data.project_id, ""),
                                                        costCodeSuggestions = emptyList()
                                                ),
                                                percentage = data.percent,
                                                selectedCostCodes = data.cost_codes.map {
                                                    // Cost codes are rebuilt from the stored id and
                                                    // percent only, so callers needing code or name must
                                                    // look them up elsewhere.
                                                    ObroNixSuggestionSelections.SelectedCostCode(
                                                            costCode = CostCode(
                                                                    id = it.cost_code_id,
                                                                    code = "",
                                                                    name = ""
                                                            ),
                                                            percentage = it.percent
                                                    )
                                                }
                                        )
                                    }
                            )
                        }
                    }
        } catch (ex: RuntimeException) {
            // After logging, control falls through to the shared null return, so a corrupt file
            // reads the same as an absent one.
            Logger.w(ex, "Cannot read file: $mobileId")
        }
        return null
    }

    /**
     * Nothing is deleted until the Completable is subscribed. The deletion then runs on
     * Schedulers.io(), so the caller's thread is not blocked by file I/O.
     */
    override fun readEntry(mobileId: String): Completable {
        return Completable.fromAction { removeFile(mobileId) }
                .subscribeOn(Schedulers.io())
    }

    private fun removeFile(mobileId: String) {
        Logger.d("Removing: $mobileId")
        // delete() returns false when the file did not exist. That result is only logged, so
        // removing an unknown id still completes normally.
        val isSuccess = fileFor(mobileId).delete()
        Logger.d("Removing: $mobileId (isSuccess=$isSuccess)")
    }

    /**
     * Runs synchronously on the caller's thread. An existing file is deleted first so the new JSON
     * fully replaces it rather than being merged.
     */
    override fun write(mobileId: String, selections: List<ObroNixSuggestionSelections>) {
        fileFor(mobileId).apply {
            if (exists()) {
                delete()
            }
            // If createNewFile() returns false, nothing is written and no success log appears, so
            // the call ends silently.
            if (createNewFile()) {
                writeText(gson.toJson(
                        LocalObroNixSelections(
                                selections.map {
                                    ObroNixSuggestionSelectionListData(
                                            work_site_id = it.worksiteId,
                                            selections = it.selectedProjects.map {
                                                ObroNixSuggestionSelectionData(it)
                                            }
                                    )
                                }
                        ))
                )
                Logger.d("Saving success: $mobileId")
            }
        }
    }

    companion object {
        const val SCHEMA_VERSION = 8
    }
}
