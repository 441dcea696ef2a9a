/*
 * Factory functions that build shared dependencies: a preferences DataStore for workflow settings,
 * a lenient JSON parser, and a submission-details use case. The use case is backed by the
 * work-form API. Each function only constructs and returns its object, so callers own what they
 * get back and decide how long it lives.
 */
package app.di15

import kotlinx.coroutines.Dispatchers
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import workform.api.WorkFormApi as SubmissionDetailsRepository
import app.costcode.fetch.GetSubmissionDetailsUseCase

interface DataStoreModule {
    companion object {

        /**
         * The same name serves as the SharedPreferences migration source and the DataStore file,
         * so old values carry over on first read.
         */
        fun provideWorkFlowsDataStore(app: Application): DataStore<Preferences> =
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                migrations = listOf(
                    SharedPreferencesMigration(
                        app,
                        "com.elvotec.crew.features.jalbefen.workflows::prefs"
                    )
                ),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            ) {
                // A corrupted file is replaced with empty preferences instead of failing reads,
                // and the SupervisorJob keeps one failed IO task from cancelling the scope.
                app.preferencesDataStoreFile("com.elvotec.crew.features.jalbefen.workflows::prefs")
            }

        fun provideJson() = Json {
            // Extra fields in incoming JSON are skipped rather than causing a decoding exception.
            ignoreUnknownKeys = true
        }

        /**
         * Adapts the API to the use-case interface, passing both ids through in the same order.
         */
        fun provideWorkFormDataSource(repository: SubmissionDetailsRepository): GetSubmissionDetailsUseCase
        = object : GetSubmissionDetailsUseCase {
            override suspend fun invoke(firstId: Int, secondId: Int) =
                repository.getWorkFormSubmissionById(firstId, secondId)
        }


    }
}
