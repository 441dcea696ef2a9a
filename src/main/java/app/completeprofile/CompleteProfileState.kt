/*
 * Holds the complete-profile screen state: the profile being built, which is kept across state
 * restoration, a picked photo waiting to be uploaded, and the states of the sign-up and
 * photo-upload requests.
 */
package app.completeprofile

import android.net.Uri
import app.access.PendingProfile
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState

data class CompleteProfileState(
  @PersistState val pendingProfile: PendingProfile,
  val selectedPhoto: Uri?,
  val authRequest: Async<PendingProfile> = EmptyItemModel,
  val profilePhotoUploadRequest: Async<String> = EmptyItemModel,
) : UiState {
  constructor(pendingProfile: PendingProfile) : this(pendingProfile, null)
}
