package app.workform.data

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * A custom [RequestBody] that reports the upload progress of a [File].
 *
 * This class wraps the logic of writing a file to the network sink and provides
 * callbacks to notify the caller about the progress.
 *
 * @param progressCallback A lambda function that receives the upload progress as an Integer (0-100).
 */
class ProgressFileRequestBody(
    private val file: File,
    private val progressCallback: (Int) -> Unit,
) : RequestBody() {

    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType? = null

    override fun writeTo(sink: BufferedSink) {
        val fileLength = contentLength()
        var totalWritten = 0L

        file.source().use { source ->
            val bufferSize = 2048L
            var read: Long
            // Reads at most 2048 bytes per pass; -1 marks end of file.
            while (source.read(sink.buffer, bufferSize).also { read = it } != -1L) {
                totalWritten += read

                // Calculate the percentage and invoke the callback
                if (fileLength > 0L) {
                    // Multiplying before dividing keeps integer precision: 1024 of 4096 bytes
                    // gives 25, not 0.
                    val progress = (100 * totalWritten / fileLength).toInt()
                    progressCallback(progress)
                }

                // Ensure the data is written to the network
                sink.flush()
            }
        }
    }
}
