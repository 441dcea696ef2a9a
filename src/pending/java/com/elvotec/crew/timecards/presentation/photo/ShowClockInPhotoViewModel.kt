package com.elvotec.crew.timecards.presentation.photo

import android.app.Application
import app.clock2.ClockNavigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import data.network.ApiClientModule
import g4.i_2

class ShowClockInPhotoViewModel @AssistedInject constructor(
    @Assisted initialState: State,
    app: Application,
    crewApiHttpClients: ApiClientModule,
    private val navigator: ClockNavigator
) : BaseViewModel<State>(initialState) {

    /**
     * The loader is built from the application context, so it holds no reference to an activity
     * and lives as long as this view model.
     */
    val imageLoader = i_2.a_2(app.applicationContext)
        .k {
            // Image downloads go through the authed client rather than a plain one.
            crewApiHttpClients.authedClient.value
                .F()
                // Bypass the HTTP cache on request, then mark the response cacheable for a day
                .a { chain ->
                    chain.a(
                        chain.request()
                            .i()
                            .f("Cache-Control", "no-cache")
                            .b()
                    )
                        .I()
                        .j("Cache-Control", "public, max-age=86400")
                        .c()
                }
                .c()
        }
        .e()

    /**
     * The store is the injected navigator.
     */
    override val store: ClockNavigator
        get() = navigator

    /*-------------------------------- FACTORY --------------------------------*/

    companion object : AbstractViewModelFactory<ShowClockInPhotoViewModel, State>(
        ShowClockInPhotoViewModel::class
    )

    /*-------------------------------- STATE --------------------------------*/

    data class State(
        private val notUsed: String = ""
    ) : UiState
}
