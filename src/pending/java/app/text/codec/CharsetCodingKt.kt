/*
 * Connects java.nio charset coders to the app's byte sources and sinks. decodeString presizes a
 * StringBuilder from the source's remaining length, capped by the character limit, and lets
 * decodeLoop fill it. encodeInto repeatedly takes writable buffers from the sink, advances through
 * the input by what encodeLoop reports, then adds the bytes produced by flushing the encoder.
 * encodeToPacket runs this into a packet builder that it releases if encoding throws.
 */
package app.text.codec

import app.io.BytePacketBuilder
import app.io.ByteSink
import app.io.ByteSource
import app.io.EncodedBytes
import app.io.buffer.ByteWriteBuffer
import app.io.buffer.writableBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

/**
 * Decodes the bytes remaining in [input] into a string, passing [maxCharacters] on as the
 * character limit.
 */
public fun CharsetDecoder.decodeString(
        input: ByteSource,
        maxCharacters: Int = Int.MAX_VALUE
): String {
    // Capacity hint only: 40 bytes left with a limit of 10 reserves room for 10 chars.
    val remaining = input.remainingLength().coerceAtMost(maxCharacters.toLong())
    val result = StringBuilder(remaining.toInt())
    decodeLoop(input, result, maxCharacters)
    return result.toString()
}

public fun CharsetEncoder.encodeToPacket(
        input: CharSequence,
        startIndex: Int = 0,
        endIndex: Int = input.length
): EncodedBytes {
    val packet = BytePacketBuilder()
    try {
        encodeInto(packet, input, startIndex, endIndex)
        return packet.build()
    } catch (cause: Throwable) {
        packet.release()
        throw cause
    }
}

private fun CharsetEncoder.flushToPipeline(pipeline: ByteSink): Int {
    var totalBytesWritten = 0
    var minSize = 1
    var buffer: ByteWriteBuffer = pipeline.writableBuffer(1, null)
    try {
        while (true) {
            val before = buffer.limit - buffer.writePosition
            // Once encodeFlushLoop returns true the loop ends; until then another buffer is
            // requested from the sink.
            minSize = if (encodeFlushLoop(buffer)) 0 else minSize + 1
            totalBytesWritten += before - (buffer.limit - buffer.writePosition)
            if (minSize <= 0) break

            buffer = pipeline.writableBuffer(1, buffer)
        }
    } finally {
        pipeline.close()
    }
    return totalBytesWritten
}

public fun CharsetEncoder.encodeInto(
    destination: ByteSink,
    input: CharSequence,
    startIndex: Int,
    endIndex: Int,
): Int {
    var currentIndex = startIndex
    if (currentIndex >= endIndex) return 0

    var totalBytesWritten = 0
    var minSize = 1
    var buffer: ByteWriteBuffer = destination.writableBuffer(minSize, null)
    try {
        while (true) {
            val before = buffer.limit - buffer.writePosition
            val position = encodeLoop(input, currentIndex, endIndex, buffer)
            // encodeLoop reports how many chars it consumed; a negative count would corrupt
            // currentIndex, so check throws instead.
            check(position >= 0)

            currentIndex += position
            totalBytesWritten += before - (buffer.limit - buffer.writePosition)

            // Example: encoding 10 chars where the first pass consumes 4 gives currentIndex 4 and
            // a one-byte request; a pass consuming 0 asks for 8 instead.
            minSize = when {
                currentIndex >= endIndex -> 0
                position == 0 -> 8 // nothing was encoded, ask for more space
                else -> 1
            }

            if (minSize <= 0) break

            buffer = destination.writableBuffer(minSize, buffer)
        }
    } finally {
        destination.close()
    }
    return totalBytesWritten + flushToPipeline(destination)
}

public fun ByteSource.remainingLength(): Long {
    return when (this) {
        is EncodedBytes -> remaining
        // other sources are estimated at no less than 16
        else -> maxOf(remaining, 16L)
    }
}
