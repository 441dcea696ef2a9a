/*
 * Wraps one string id, serialized by Gson under the key id.
 */
package app.geofence3

import com.google.gson.annotations.SerializedName

class IdPayload(@SerializedName("id") val id: String)
