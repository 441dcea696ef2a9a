/*
 * Inflates message payloads in place with one raw, header-less Inflater that keeps its window
 * across calls unless noContextTakeover is set.
 */
package app.compression

import Bk.e_2
import Bk.r
import java.io.Closeable
import java.util.zip.Inflater

class PerMessageDeflateDecoder(
    private val noContextTakeover: Boolean
) : Closeable {

    private val sourceBuffer = e_2()
    private val inflater = Inflater(true)
    private val inflaterSource = r(sourceBuffer, inflater)

    fun decompress(buffer: e_2) {
        // sourceBuffer.l1() must be zero on entry, otherwise require throws
        // IllegalArgumentException.
        require(sourceBuffer.l1() == 0L)

        if (noContextTakeover) {
            inflater.reset()
        }

        sourceBuffer.U0(buffer)
        // Re-append the 4-byte 0x0000FFFF tail before inflating
        sourceBuffer.r(65535)

        val limit = inflater.bytesRead + sourceBuffer.l1()

        // Loops until the Inflater's bytesRead reaches the limit computed above.
        do {
            inflaterSource.a(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < limit)
    }

    override fun close() {
        inflaterSource.close()
    }
}
