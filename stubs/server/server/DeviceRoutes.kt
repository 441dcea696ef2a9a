/*
 * Stand-in for the app's backend: push devices. The app registers its push token for the signed-in account and
 * removes it at log-out; the registrations are kept per account (ServerState.devices()).
 */
package server

object DeviceRoutes : RouteSet {

    class Device(val id: String, val accountId: Int, val type: String?, val provider: String?, val token: String)

    class Devices {
        val byId = LinkedHashMap<String, Device>()
    }

    override fun register(s: CrewServer) {
        s.post("/register_device/crew_app") { req ->
            val device = Device(req.need("device_id"), req.account.id, req.str("device_type"), req.str("push_provider"), req.need("push_token"))
            s.state.devices().byId[device.id] = device
            CrewServer.log("device ${device.id} of account ${device.accountId} registered for push")
            null
        }

        s.post("/unregister_device/crew_app") { req ->
            val devices = s.state.devices().byId
            val id = req.need("device_id")
            if (devices[id]?.accountId == req.account.id) devices.remove(id)
            null
        }
    }
}

fun ServerState.devices(): DeviceRoutes.Devices = area(DeviceRoutes.Devices::class.java) { DeviceRoutes.Devices() }
