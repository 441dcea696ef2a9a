/*
 * Lets a user sign a time sheet and submit the approval. A captured bitmap is resized,
 * base64-encoded and stored in state as a JPEG data URI, clear removes it, and submit sends it
 * with the sign-off request id through the API. The submission's Async progress is copied into
 * State, and the init subscription reports an approved review when that turns to Success. Initial
 * state comes from Args in the view model context, and only the request id is persisted.
 */
package app.lorneza

import android.graphics.Bitmap
import android.os.Parcelable
import app.coroutines.AppCoroutineDispatchers
import app.callbacks3.DaggerMavericksViewModelFactory as HiltMavericksViewModelFactory
import app.image.ImageResizer
import app.review.FinishController
import app.timesummary.data.ApproveWorkHoursRequest
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.elvotec.crew.features.timesummary.screen.approve.MissingSignature
import core.di.ReviewState
import tellenix.api.TimeSummarySignOffApi
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * VM responsible for approving a time sheet by signing it.
 *
 * Notifies the [FinishController] once [State.submit] succeeded.
 */
internal class ApproveHoursViewModel(
  initialState: State,
  private val api: TimeSummarySignOffApi,
  private val imageResizer: ImageResizer,
  private val finishController: FinishController,
  private val dispatchers: AppCoroutineDispatchers,
) : MavericksViewModel<ApproveHoursViewModel.State>(initialState) {
  init {
    // notifying the finish controller once the submission succeeded
    onEach(State::submit) { submission ->
      if (submission is Success) {
        finishController.finish(ReviewState.Approved)
      }
    }
  }

  @OptIn(ExperimentalEncodingApi::class)
  public fun onSignatureCaptured(bitmap: Bitmap?) {
    // Null input is ignored, and any signature already stored is kept.
    if (bitmap == null) return

    viewModelScope.launch(dispatchers.io) {
      val resized = imageResizer.resize(bitmap, ImageResizeOptions.DEFAULT)
      val s64 = Base64.Default.encode(resized)
      // Recycled only after the resized bytes are encoded, so callers must not reuse this bitmap
      // afterwards.
      bitmap.recycle()

      setState {
        // Stored as a data URI: the prefix, then the base64 payload.
        copy(signature = "$WEB_64$s64")
      }
    }
  }

  public fun clear() {
    setState {
      copy(signature = null)
    }
  }

  public fun submit() {
    // A submit made while the previous one is still Loading is dropped, so repeated taps send one
    // request.
    withState { state ->
      if (state.submit is Loading) return@withState

      suspend {
        // Reads the latest state when the block runs. A missing signature throws MissingSignature,
        // and execute records that as a failed submission.
        val current = awaitState()
        val signature = current.signature
          ?: throw MissingSignature()
        api.submitApprovals(
          ApproveWorkHoursRequest(
            summaryRequestId = current.signOffRequestId,
            signature = signature,
          ),
        )
      }.execute { submission: Async<Unit> ->
        copy(submit = submission)
      }
    }
  }

  public data class State(
    @PersistState val signOffRequestId: String,
    val submit: Async<Unit> = Uninitialized,
    val signature: String? = null,
  ) : MavericksState {
    /**
     * Computed once per instance, and every state change builds a new copy, so the value always
     * matches signature.
     */
    public val isSigned: Boolean = signature != null
  }

  @Parcelize
  public data class Args(val signOffRequestId: String) : Parcelable

  public companion object :
    MavericksViewModelFactory<ApproveHoursViewModel, State> by HiltMavericksViewModelFactory(
      ApproveHoursViewModel::class.java,
    ) {

    private const val WEB_64 = "data:image/jpeg;base64,"

    override fun initialState(viewModelContext: ViewModelContext): State {
      // The context must carry an Args parcelable, and its request id seeds the state.
      val args: Args = viewModelContext.args()
      return State(signOffRequestId = args.signOffRequestId)
    }
  }
}
