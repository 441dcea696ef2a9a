/*
 * Holds only the device id, as a single string field.
 */
package app.push

class UnregisterDeviceRequest(val device_id: String)
