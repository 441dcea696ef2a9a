package app.jalbefen

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import app.timecard7.TimeCardSignOff
import app.timecard7.TimeCardWorkerSignOff
import io.reactivex.rxjava3.core.Completable
import java.time.Instant

/**
 * The sign-off work form of a time card that could not reach the server yet, kept on the device under the card's
 * mobile id until the card is sent again.
 */
class WorkFormRepository(application: Application) {

    private val preferences = application.getSharedPreferences("TIME_CARD_WORK_FORMS", Context.MODE_PRIVATE)

    fun findWorkForm(mobileId: String): TimeCardWorkerSignOff? {
        val response = preferences.getString("$mobileId.response", null) ?: return null
        return TimeCardWorkerSignOff(
            TimeCardSignOff.SignOffType.valueOf(preferences.getString("$mobileId.type", null)!!),
            preferences.getInt("$mobileId.version", 0),
            response,
            Instant.ofEpochMilli(preferences.getLong("$mobileId.completed", 0))
        )
    }

    fun saveWorkForm(mobileId: String, workForm: TimeCardWorkerSignOff) = preferences.edit {
        putString("$mobileId.type", workForm.type.name)
        putInt("$mobileId.version", workForm.workFormVersionId)
        putString("$mobileId.response", workForm.response)
        putLong("$mobileId.completed", workForm.completedAt.toEpochMilli())
    }

    fun deleteWorkForm(mobileId: String): Completable = Completable.fromAction {
        preferences.edit { listOf("type", "version", "response", "completed").forEach { remove("$mobileId.$it") } }
    }
}
