package mh

import app.core.error.ServiceFactory
import app.timecards.api.TimeCardApi
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object TimeCardModule {
    /**
     * The time-card API answers with RxJava 3 types and Gson-read snake_case models, through the
     * client that sends the session's bearer token.
     */
    fun provideTimeCardApi(serviceFactory: ServiceFactory): TimeCardApi =
        serviceFactory.authedRetrofit().newBuilder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(TimeCardApi::class.java)
}
