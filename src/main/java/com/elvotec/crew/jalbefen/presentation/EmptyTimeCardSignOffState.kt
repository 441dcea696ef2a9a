/*
 * UI state that carries only a parcelable sign-off type, either a disabled form or a pending
 * submission, with no form data.
 */
package com.elvotec.crew.jalbefen.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.viewmodel2.UiState

data class EmptyTimeCardSignOffState(val type: SignOffType) : UiState {

  sealed class SignOffType : Parcelable {

    @Parcelize
    data object FormDisabled : SignOffType()

    @Parcelize
    data object SubmissionPending : SignOffType()
  }
}
