/*
 * Lets DataStore persist a WorkSiteSnapshot as protobuf bytes. The empty default instance is
 * served when nothing has been stored yet. A parse failure is rethrown as CorruptionException,
 * which is how DataStore is told that stored data is unreadable.
 */
package timecard.sync

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.proto.status.WorkSiteSnapshot
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * Responsible for reading and writing the cached work site snapshot.
 */
object ProjectDataSerializer : Serializer<WorkSiteSnapshot> {
  override val defaultValue: WorkSiteSnapshot = WorkSiteSnapshot.getDefaultInstance()

  override suspend fun readFrom(stream: InputStream): WorkSiteSnapshot {
    try {
      return WorkSiteSnapshot.parseFrom(stream)
    } catch (exception: InvalidProtocolBufferException) {
      throw CorruptionException("Cannot read proto.", exception)
    }
  }

  override suspend fun writeTo(t: WorkSiteSnapshot, stream: OutputStream) = t.writeTo(stream)
}
