/*
 * Holds the sign-off screen state: where the form comes from, the request loaded for display, and
 * the result of saving. The source decides which SubmitRequest variant is loaded: Submit carries a
 * form to fill in, and View carries an earlier answer to show.
 */
package com.elvotec.crew.jalbefen.presentation

import android.os.Parcelable
import app.timecard7.TimeCardSignOff
import app.timecard7.TimeCardWorkerSignOff
import kotlinx.parcelize.Parcelize
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.viewmodel2.UiState

data class TimeCardSignOffState(
  val source: SignOffSource,
  val workFormData: StatefulModel<SubmitRequest>,
  val saveResponse: StatefulModel<TimeCardWorkerSignOff> = EmptyItemModel,
) : UiState {

  /**
   * Starts with empty form data and, through the default, an empty save response, so loading can
   * fill both in later.
   */
  constructor(source: SignOffSource) : this(source, EmptyItemModel)

  sealed class SubmitRequest {
    abstract val url: String

    data class Submit(
      override val url: String,
      val workForm: TimeCardSignOff,
    ) : SubmitRequest() {

      val workFormName: String
        get() = workForm.structure
    }

    data class View(
      override val url: String,
      val surveyJson: String,
      val surveyData: String,
      val surveyUnexpectedAnswers: String,
    ) : SubmitRequest()
  }

  /**
   * Being Parcelable lets the source be put into a Bundle.
   */
  sealed class SignOffSource : Parcelable {

    @Parcelize
    data object SubmitTimeCard : SignOffSource()

    @Parcelize
    data class TemplatePreview(
      val state: String?,
      val workForm: TimeCardSignOff?,
    ) : SignOffSource()

    @Parcelize
    data class SubmissionResponse(
      val timeCardId: Int,
      val submissionId: Int,
    ) : SignOffSource()
  }
}
