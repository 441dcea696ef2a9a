/*
 * Adapts a CacheStore to RecordStore. open and openCursor normalize the key, query the cache, and
 * wrap any handle they get in a private adapter; when the cache returns no handle, they return
 * null. The adapters read data from value 1 and previous from value 0, turn a row into a cursor
 * and a cursor into a row, and close the cache handle under them.
 */
package app.storage

import io.Bytes
import io.Config
import io.Record
import tasks.Context2

class RecordStore2(
    val id: Long,
    val settings: Record,
    override val config: Config,
    context: Context2
) : RecordStore {
    /**
     * context is not kept as a property; it goes only to this cache.
     */
    private val cache = CacheStore(config, settings, context, id, 1, 2)

    // Re-encodes the caller's key into the form the cache stores it under
    private fun normalizeKey(key: String): String {
        return Bytes.encode(key).digest().toHex()
    }

    override fun open(key: String): RecordStore.RowHandle? {
        val handle = cache.openRow(normalizeKey(key))
        return if (handle != null) RecordStore2.RowHandle(handle) else null
    }

    override fun openCursor(key: String): RecordStore.CursorHandle? {
        val handle = cache.openCursor(normalizeKey(key))
        return if (handle != null) RecordStore2.CursorHandle(handle) else null
    }

    private class RowHandle(private val handle: CacheStore.RowHandle) : RecordStore.RowHandle {
        override val data: Record? get() = handle.value(1)
        override val previous: Record? get() = handle.value(0)
        override fun next(): RecordStore.CursorHandle? {
            val cursorHandle = handle.next()
            return if (cursorHandle != null) RecordStore2.CursorHandle(cursorHandle) else null
        }

        /**
         * Closing a row releases its cache handle, while a cursor closes through close() instead.
         */
        override fun close2() {
            handle.close()
        }
    }

    private class CursorHandle(private val handle: CacheStore.CursorHandle) : RecordStore.CursorHandle {
        override val data: Record? get() = handle.value(1)
        override val previous: Record? get() = handle.value(0)
        override fun first(): RecordStore.RowHandle? {
            val rowHandle = handle.first()
            return if (rowHandle != null) RecordStore2.RowHandle(rowHandle) else null
        }

        override fun close() {
            handle.close()
        }
    }

    companion object Default
}
