package app.workform

import app.core.error.ServiceFactory
import app.upload.WorkFormApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import server.CrewServer

/** The server stand-in with one organization whose admin is signed in, and the work-form API on it. */
class FormsStandIn {
    val server = CrewServer.start()
    val owner = server.state.createAccount("Ana", "Diaz", "ana@example.com", null)
    val org = server.state.createOrganization("Diaz Builders", owner)
    private val token = server.state.startSession(owner).token

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().encodedPath(request.url.encodedPath.replace("%7Borg_id%7D", org.id.toString())).build()
            chain.proceed(request.newBuilder().url(url).header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()

    val api: WorkFormApi = retrofit.create(WorkFormApi::class.java)

    /** The app's service factory over the stand-in: every service on the signed-in client. */
    val services = object : ServiceFactory() {
        override fun <T> create(clazz: Class<T>): T = retrofit.create(clazz)
        override fun retrofit() = retrofit
        override fun publicRetrofit() = retrofit
        override fun authedRetrofit() = retrofit
    }

    companion object {
        const val STRUCTURE = """{"pages":[{"elements":[{"type":"boolean","name":"helmet","title":"Helmet worn?","correctAnswer":true},{"type":"text","name":"notes"}]}]}"""
    }
}
