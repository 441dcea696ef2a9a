/*
 * Names the start and end of a transition, serialized by Gson in lowercase.
 */
package app.geofence3

import com.google.gson.annotations.SerializedName

enum class TransitionType {
    @SerializedName("start") Start,
    @SerializedName("end") End;

    companion object {
        fun of(type: Int): TransitionType {
            return when (type) {
                // Only 0 is Start; every other value, such as 1 or -1, maps to End.
                0 -> Start
                else -> End
            }
        }
    }
}
