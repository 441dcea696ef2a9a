/*
 * Loads either a sign-off form or an earlier response at start-up, then saves a worker's answer.
 * The init block picks a loader from the source: the cached rule group's sign-off form and a
 * template lookup both give a Submit request, and a stored submission gives a View request.
 * onResponseSubmitted builds a sign-off record from the loaded Submit form and stores the outcome
 * in saveResponse. Changes to saveResponse are passed to the navigator as success or failure.
 */
package com.elvotec.crew.jalbefen.presentation

import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffState.SubmitRequest
import app.timecard7.TimeCardSignOff
import app.timecard7.TimeCardWorkerSignOff
import io.reactivex.rxjava3.core.Single
import java.time.Instant
import java.util.NoSuchElementException
import timber.log.Timber as Logger2
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import navigation.Navigator
import app.schedule.di.RuleGroupCache
import app.clockin2.ReportUseCase
import templates.AlertType
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

class TimeCardSignOffViewModel(
  initialState: TimeCardSignOffState,
  ruleGroups: RuleGroupCache,
  getTemplates: AlertType,
  private val navigator: Navigator,
  getWorkFormSubmission: ReportUseCase,
) : BaseViewModel<TimeCardSignOffState>(initialState) {

  init {
    // The when covers every SignOffSource subtype, so it needs no else branch.
    val loadSubmitRequest = when (val source = initialState.source) {
      is TimeCardSignOffState.SignOffSource.SubmitTimeCard ->
        ruleGroups.valueChanges()
          .firstOrError()
          .map {
            // first throws NoSuchElementException if no form has the sign-off type, so the Single
            // fails inside map.
            it.ruleGroup.workForms.first { it.type == TimeCardSignOff.SignOffType.TimeCardSignOff }
          }
          .map {
            SubmitRequest.Submit(url = SUBMIT_FORM_URL, workForm = it)
          }

      is TimeCardSignOffState.SignOffSource.TemplatePreview -> {
        getTemplates.load(source.state, source.workForm).map {
          SubmitRequest.Submit(url = SUBMIT_FORM_URL, workForm = it)
        }
      }

      is TimeCardSignOffState.SignOffSource.SubmissionResponse ->
        getWorkFormSubmission.load(
          source.timeCardId,
          source.submissionId,
        ).map {
          SubmitRequest.View(
            url = VIEW_RESPONSE_URL,
            surveyJson = it.workForm.structure,
            surveyData = it.responseData,
            surveyUnexpectedAnswers = it.unexpectedAnswers,
          )
        }
    }

    // The loaded result, wrapped as a StatefulModel, replaces workFormData.
    execute(loadSubmitRequest) { copy(workFormData = it) }

    // Success hands the saved sign-off to the navigator and failure tells it to react. Any other
    // model, such as the empty default, is ignored.
    onEach(TimeCardSignOffState::saveResponse) {
      when (it) {
        is SuccessResult<*> -> store.onSuccess(it.value as TimeCardWorkerSignOff)

        is FailResult<*> -> store.onFailure()

        else -> Unit
      }
    }
  }

  override val store: Navigator
    get() = navigator

  fun onResponseSubmitted(response: String) = withState {
    Logger2.d("onResponseSubmitted(${it.source})")
    val submitRequest = it.workFormData.value
    // Only a loaded Submit request can be saved. A View request, or form data that has not loaded
    // yet, takes the error branch instead.
    val saveData: Single<TimeCardWorkerSignOff> = if (submitRequest is SubmitRequest.Submit) {
      // The completion time is taken when the answer arrives, not when the form was loaded.
      val instant = Instant.now()
      Single.just(
        TimeCardWorkerSignOff(
          type = submitRequest.workForm.type,
          workFormVersionId = submitRequest.workForm.workFormVersionId,
          response = response,
          completedAt = instant,
        ),
      )
    } else {
      Single.error(NoSuchElementException("No work form to submit"))
    }

    execute(saveData) { copy(saveResponse = it) }
  }

  companion object : AbstractViewModelFactory(TimeCardSignOffViewModel::class) {
    private const val SUBMIT_FORM_URL = "https://signoff.example/web-views/time-card-waiver/submit-form.html"
    private const val VIEW_RESPONSE_URL = "https://signoff.example/web-views/time-card-waiver/view-response.html"
  }
}
