/*
 * Factory functions that build shared app services: a photo store that draws new ids from a
 * random-UUID generator, a data hook that runs on a background coroutine scope, preferences rooted
 * in a subdirectory of the app's private files, and a face detector. provideFaceDetector takes its
 * options as an argument, and defaultFaceOptions can build them.
 */
package app.di13

import android.app.Application
import app.clockin.ClockInPhotoDataHook
import app.clockin.OnboardingPrefs
import app.di12.SuspendAction
import app.photo.PhotoStorage
import com.google.mlkit.vision.face.FaceDetection as c_2
import com.google.mlkit.vision.face.FaceDetector as d_2
import com.google.mlkit.vision.face.FaceDetectorOptions as e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import upload.ResizedImageStream
import java.util.UUID

interface AppModule {

    companion object {
        /**
         * Passed to the photo store as a function reference rather than called here, so each
         * invocation yields a fresh UUID string.
         */
        private fun newRandomId(): String = UUID.randomUUID().toString()

        fun provideImageStore(application: Application, imageResizer: ResizedImageStream)
            = PhotoStorage(application, imageResizer, ::newRandomId)

        fun provideDataStore(app: Application): SuspendAction
            = ClockInPhotoDataHook(app, CoroutineScope(Dispatchers.Default + SupervisorJob()))

        /**
         * The directory lives under the app's private files directory, and the returned path
         * string always ends with "/".
         */
        private fun elvotecDir(app: Application) = app.filesDir.resolve("com.elvotec.clockin").path + "/"

        /**
         * Passed as a lambda, so the path is worked out when it is invoked rather than when the
         * preferences are built.
         */
        fun provideCache(app: Application) = OnboardingPrefs { elvotecDir(app) }

        fun provideFaceDetector(faceDetectorOptions: e_2): d_2 =
            c_2.getClient(faceDetectorOptions)

        fun defaultFaceOptions(): e_2 {
            return e_2.Builder()
                .setPerformanceMode(2)
                .setMinFaceSize(0.5f)
                .enableTracking()
                .build()
        }

    }
}
