package app.logging

import android.content.Context
import app.background.SessionUploader
import app.geofence3.SensorRecord
import com.google.gson.Gson
import io.reactivex.rxjava3.core.BackpressureOverflowStrategy
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import java.io.File
import java.io.FileWriter

@Suppress("JoinDeclarationAndAssignment")
class FileLogger(context: Context, sessionId: String) {

    private val fileCompleteSubject: Subject<LogAction>
    private val bufferFlusher: Action

    val outputSubject: Observable<CompleteFileRequest>

    var fileName: String = ""
        private set

    /**
     * Log [data] using [FileLogger]
     */
    fun write(vararg data: SensorRecord?) {
        // Null records are dropped, so an all-null call becomes an empty list and writes nothing.
        write(ArrayList<SensorRecord>().apply { data.forEach { it?.let { sensor -> this.add(sensor) } } })
    }

    /**
     * Log [data] using [FileLogger]
     */
    fun write(data: List<SensorRecord>) {
        // Empty batches never reach the subscriber, so they open no file.
        if (data.isEmpty()) return
        fileCompleteSubject.onNext(
            LogAction.WriteAction(fileName, data)
        )
    }

    /**
     * Flush log entries and complete output stream file
     */
    fun flush() {
        //make sure to flush buffer first
        if (fileName.isNotEmpty()) {
            // Flush sends append = true and rotate sends false; the flag is passed on unchanged in
            // CompleteFileRequest.
            fileCompleteSubject.onNext(
                LogAction.FlushAction(fileName, true)
            )
        }
        //notify close to buffer producer and flush buffered log entries
        fileCompleteSubject.onComplete()
    }

    /**
     * Complete log file and mark it for upload, start a new log file if write is requested again
     */
    @Synchronized
    fun rotate() {
        // Skipped on the first rotate, when no file name is assigned yet, so no empty-named file
        // is reported complete.
        if (fileName.isNotEmpty()) {
            fileCompleteSubject.onNext(
                LogAction.FlushAction(fileName, false)
            )
        }
        // The flush above is queued with the old name; only later writes use the new one. Only
        // rotate holds this lock, and write reads fileName without it.
        fileName = SessionUploader.getCurrentTimestamp()
    }

    /**
     * Buffers log entries and passes them to [LogFileSubscriber] for processing
     */
    init {
        //called when the backpressure buffer drops its oldest entries
        bufferFlusher = Action { GeofenceTracker.logger.w("Buffer overflow, dropping oldest log entries") }
        // toSerialized lets onNext be called from several threads at once.
        fileCompleteSubject = PublishSubject.create<LogAction>().toSerialized()
        outputSubject = PublishSubject.create<CompleteFileRequest>().toSerialized()

        // Beyond 100 pending actions the oldest are discarded whatever their type, and
        // bufferFlusher only logs. observeOn delivers actions one at a time, so buffer and
        // currentFile need no locking.
        fileCompleteSubject.toFlowable(BackpressureStrategy.BUFFER)
            .onBackpressureBuffer(
                100,
                bufferFlusher,
                BackpressureOverflowStrategy.DROP_OLDEST
            )
            .observeOn(Schedulers.io())
            .subscribe(
                //subscriber used to write log entries
                LogFileSubscriber(
                    Gson(),
                    context,
                    sessionId,
                    outputSubject as Subject<CompleteFileRequest>
                )
            )
    }

    /**
     * Subscriber to file logger buffer, writes log entries (Must be called from an Io thread)
     */
    private class LogFileSubscriber(
        private val gson: Gson,
        private val context: Context,
        private val sessionId: String,
        private val fileCompleteSubject: Subject<CompleteFileRequest>
    ) : DisposableSubscriber<LogAction>() {

        override fun onNext(item: LogAction) = handle(item)

        /**
         * The FlushAction sent by flush is queued before this completion, so it is handled first.
         */
        override fun onComplete() {
            //no-op
        }

        /**
         * Serialized entries kept while no session file can be created; holds at most 20.
         */
        private val buffer: ArrayDeque<String> = ArrayDeque()
        /**
         * Reused until a FlushAction clears it. The next write opens a file named by that write's
         * action.
         */
        private var currentFile: File? = null

        /**
         * Create, append and/or complete actions on log file
         *
         * @param action [LogAction]
         */
        fun handle(action: LogAction) {
            when (action) {
                is LogAction.WriteAction ->
                    serializeAndWrite(
                        fileName = action.fileName,
                        entries = action.entries
                    )
                is LogAction.FlushAction -> {
                    // An empty entry writes only the pending buffer, if any.
                    appendEntries(
                        fileName = action.fileName,
                        entry = ""
                    )
                    //close file
                    currentFile = null
                    //notify that the log file is complete
                    fileCompleteSubject.onNext(
                        CompleteFileRequest(
                            sessionId = sessionId,
                            fileName = action.fileName,
                            append = action.append
                        )
                    )
                }
            }
        }

        /**
         * Errors are only logged.
         */
        override fun onError(e: Throwable) {
            GeofenceTracker.logger.e(e)
        }

        /**
         * Appends buffered entries and [entry] to [currentFile], buffering [entry] if no file can be created
         */
        private fun appendEntries(fileName: String, entry: String) {
            // Nothing buffered and nothing new, so no file is created.
            if (entry.isEmpty() && buffer.isEmpty()) return
            //create new file if required
            val file = currentFile ?: SessionUploader.getSessionFile(context, sessionId, fileName)?.also {
                currentFile = it
                GeofenceTracker.logger.i("${it.absolutePath} file created for session")
            } ?: run {
                // On a flush with no file, buffered entries stay and go to the next file that
                // opens.
                if (entry.isNotEmpty()) {
                    GeofenceTracker.logger.d("Failed to create log file for session, buffering data")
                    //buffer the entry
                    buffer.add(entry)
                    //only buffer 20 items
                    if (buffer.size > 20)
                        // Checked after add: the 21st entry evicts the oldest, keeping 20.
                        GeofenceTracker.logger.w("Dropping log entry: %s", buffer.removeFirst())
                }
                //return file writing cannot be completed for now
                return
            }
            try {
                // Opened in append mode and closed after each call.
                FileWriter(file, true).use {
                    //write buffer items first if any
                    if (buffer.isNotEmpty()) {
                        // Buffered entries go first so the file keeps arrival order.
                        buffer.forEach { entry ->
                            GeofenceTracker.logger.v(entry)
                            it.append(entry)
                            it.append("\n")
                        }
                        //empty buffer items which have been written
                        buffer.clear()
                    }
                    //write new entry here
                    if (entry.isNotEmpty()) {
                        GeofenceTracker.logger.v(entry)
                        it.append(entry)
                        it.append("\n")
                    }
                    it.flush()
                }
            } catch (error: Throwable) {
                // Logged and not rethrown, so later actions are still handled.
                GeofenceTracker.logger.e(error, "Failed to write log entries")
            }
        }

        /**
         * Serializes [entries] one per line and appends them to the session file
         */
        private fun serializeAndWrite(fileName: String, entries: List<SensorRecord>) {
            //serialize entries, skipping those having serialization issues
            val output = entries.mapNotNull {
                // Records Gson cannot serialize are skipped.
                runCatching { gson.toJson(it) }.getOrNull()
            }.joinToString(separator = "\n")

            if (output.isEmpty()) GeofenceTracker.logger.w("Failed to serialize log entries")
            // Still called when output is empty, so buffered entries are written.
            appendEntries(fileName, output)
        }
    }

    /**
     * Log actions for sensor subscriber
     */
    private sealed interface LogAction {
        class WriteAction(val fileName: String, val entries: List<SensorRecord>) : LogAction
        class FlushAction(val fileName: String, val append: Boolean) : LogAction
    }

    /**
     * sessionId is private, so receivers cannot read it.
     */
    class CompleteFileRequest(private val sessionId: String, val fileName: String, val append: Boolean)
}
