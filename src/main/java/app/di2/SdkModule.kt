/*
 * Builds the Intercom and Amplitude SDK clients from the Application. Each SDK is set up with its
 * keys before its shared client instance is returned.
 */
package app.di2

import android.app.Application
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import io.intercom.android.sdk.Intercom

interface SdkModule {

    companion object SdkInitializers {

        fun createIntercom(application: Application): Intercom {
            // Initialization has to happen before Intercom.client(), because the client returned
            // on the next line is the one this call configured.
            Intercom.initialize(
                application,
                apiKey = "YOUR_INTERCOM_API_KEY",
                appId = "YOUR_INTERCOM_APP_ID",
            )
            return Intercom.client()
        }

        fun createAmplitude( application: Application): AmplitudeClient {
            return Amplitude.getInstance()
                .apply {
                    // Session-event tracking is switched on for the shared Amplitude instance
                    // before initialize runs.
                    trackSessionEvents(true)
                    initialize(
                        application,
                        "YOUR_AMPLITUDE_API_KEY"
                    )
                }
        }
    }
}
