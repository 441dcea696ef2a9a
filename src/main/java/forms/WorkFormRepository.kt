package forms

import app.timecard7.TimeCardSignOff
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** A time card's stored sign-off: the form it answered and the answers. */
data class SignOffSubmission(
    @SerializedName("work_form") val workForm: TimeCardSignOff,
    @SerializedName("response_data") val responseData: String,
    @SerializedName("unexpected_answers") val unexpectedAnswers: String,
)

interface SignOffSubmissionApi {
    @GET("time_cards/{time_card_id}/sign_off_submissions/{submission_id}")
    fun getSubmission(@Path("time_card_id") timeCardId: Int, @Path("submission_id") submissionId: Int): Single<SignOffSubmission>
}

/** Reads time-card sign-off submissions from the server. */
class WorkFormRepository(private val api: SignOffSubmissionApi) {
    fun getWorkFormSubmission(timeCardId: Int, submissionId: Int): Single<SignOffSubmission> =
        api.getSubmission(timeCardId, submissionId)
}
