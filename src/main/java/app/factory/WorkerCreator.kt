package app.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker with its dependencies, for [MapWorkerFactory].
 */
interface WorkerCreator {
    fun createWorker(context: Context, parameters: WorkerParameters): ListenableWorker
}
