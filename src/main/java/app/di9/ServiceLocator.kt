/*
 * Resolves a DeviceApi from the given factory's container, looked up by its class.
 */
package app.di9

import app.core.error.ServiceFactory
import devices.DeviceApi

interface ServiceLocator {

    companion object {

        fun resolve(factory: ServiceFactory): DeviceApi =
            factory.container.get(DeviceApi::class.java)
    }
}
