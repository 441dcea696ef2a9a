/*
 * Holds the device id and type, push provider and push token as strings.
 */
package app.push

class RegisterDeviceRequest(
        val device_id: String,
        val device_type: String,
        val push_provider: String,
        val push_token: String)
