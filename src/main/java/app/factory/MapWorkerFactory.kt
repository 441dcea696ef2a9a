/*
 * Creates WorkManager workers by finding a map entry for the requested class name and handing
 * creation to that entry's WorkerCreator. Returning null lets WorkManager fall back to its default
 * worker creation.
 */
package app.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider
import timber.log.Timber as Logger2

@Suppress("JoinDeclarationAndAssignment", "TooGenericExceptionCaught")
internal class MapWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, Provider<WorkerCreator>>) :
        WorkerFactory()
{
    public override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters): ListenableWorker? {
        // Takes the first entry whose key class is the named class or a subclass of it, so map
        // iteration order decides which entry wins when several match.
        val entry = workerFactories.entries.firstOrNull {
            val clazz = Class.forName(workerClassName)
            clazz.isAssignableFrom(it.key)
        }
        val provider = entry?.value
        if (provider == null) {
            Logger2.e("couldn't find provider for $workerClassName resolve to default worker")
        }
        return provider?.get()?.createWorker(appContext, workerParameters)
    }
}
