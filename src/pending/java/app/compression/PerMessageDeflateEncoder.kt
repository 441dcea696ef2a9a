/*
 * Deflates message payloads in place with a raw, header-less Deflater and drops the flushed
 * output's trailing tail when it is present.
 */
package app.compression

import Bk.e_2
import Bk.h_2
import Bk.i_2
import java.io.Closeable
import java.util.zip.Deflater

class PerMessageDeflateEncoder(
    private val noContextTakeover: Boolean
) : Closeable {

    private val sinkBuffer = e_2()
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val deflaterSink = i_2(sinkBuffer, deflater)

    private fun e_2.endsWithTail(tail: h_2): Boolean {
        return v(l1() - tail.B(), tail)
    }

    fun compress(buffer: e_2) {
        // sinkBuffer.l1() must be zero on entry, otherwise require throws
        // IllegalArgumentException.
        require(sinkBuffer.l1() == 0L)

        // Without the reset, each message is compressed using the earlier messages' history as its
        // dictionary.
        if (noContextTakeover) {
            deflater.reset()
        }

        deflaterSink.X0(buffer, buffer.l1())
        deflaterSink.flush()

        // The tail check runs only after flush, so it sees this call's output.
        if (sinkBuffer.endsWithTail(DeflateTail.bytes())) {
            // Drop the trailing 4 bytes of the flushed block
            val len = sinkBuffer.l1() - 4
            sinkBuffer.g1().use {
                it.e(len)
            }
        } else {
            sinkBuffer.m0(0)
        }

        buffer.X0(sinkBuffer, sinkBuffer.l1())
    }

    override fun close() {
        deflaterSink.close()
    }
}
