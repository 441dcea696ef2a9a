/*
 * Holds the details for accepting an invite, plus two values fixed when the object is built.
 */
package auth.request

import app.geo.now
import java.util.TimeZone

class InviteAcceptRequest(
    val invite_token: String,
    val name: String,
    val email: String,
    val mobile: String,
    val photo_url: String?,
    val device_id: String
) {
    val source = "A"
    /**
     * getOffset returns milliseconds, so an offset of 19800000 becomes 19800 seconds; it is read
     * once, at construction.
     */
    val timezone_offset = TimeZone.getDefault().getOffset(now()) / 1000
}
