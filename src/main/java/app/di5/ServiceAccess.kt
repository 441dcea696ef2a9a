/*
 * Builds the TaskApi service from the creator that a ServiceFactory supplies.
 */
package app.di5

import app.core.error.ServiceFactory
import app.tasks.TaskApi

interface ServiceAccess {

    companion object {
        fun provideTaskApi(factory: ServiceFactory): TaskApi =
            factory.creator().create(TaskApi::class.java)
    }
}
