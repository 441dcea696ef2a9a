/*
 * Supplies the screen's image loader. Its HTTP traffic goes through a copy of the authenticated
 * client from ApiClientModule, which adds one interceptor that rewrites Cache-Control on each
 * request and response. The injected navigator is exposed as store, and the state type has no
 * field that any code here reads.
 */
package com.elvotec.crew.timecards.presentation.photo

import android.app.Application
import app.clock2.ClockNavigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import data.network.ApiClientModule
import coil.ImageLoader

class ShowClockInPhotoViewModel @AssistedInject constructor(
    @Assisted initialState: ShowClockInPhotoViewModel.State,
    app: Application,
    crewApiHttpClients: ApiClientModule,
    private val navigator: ClockNavigator
) : BaseViewModel<ShowClockInPhotoViewModel.State>(initialState) {

    /**
     * Each view model instance gets its own loader. Coil calls the okHttpClient lambda lazily, so
     * the client is built only when the first request needs it.
     */
    val imageLoader = ImageLoader.Builder(app.applicationContext)
        .okHttpClient {
            // newBuilder derives a client from the shared one, so the interceptor added below
            // applies only to this loader's requests. The max-age of 86400 equals 60 × 60 × 24
            // seconds.
            crewApiHttpClients.authedClientLazy.value
                .newBuilder()
                // Bypass the HTTP cache on request, then mark the response cacheable for a day
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request()
                            .newBuilder()
                            .header("Cache-Control", "no-cache")
                            .build()
                    )
                        .newBuilder()
                        .header("Cache-Control", "public, max-age=86400")
                        .build()
                }
                .build()
        }
        .build()

    override val store: ClockNavigator
        get() = navigator

    /*-------------------------------- FACTORY --------------------------------*/

    companion object : AbstractViewModelFactory(
        ShowClockInPhotoViewModel::class
    )

    /*-------------------------------- STATE --------------------------------*/

    data class State(
        private val notUsed: String = ""
    ) : UiState
}
