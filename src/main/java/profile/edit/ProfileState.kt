/*
 * Holds the profile being edited along with any pending update and selected photo, plus the
 * request state of the update, OTP and photo-update calls, each starting as EmptyItemModel.
 */
package profile.edit

import app.access.ProfileInfo
import app.access.ProfileUpdate
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.viewmodel2.UiState
import auth.ImageSource

/**
 * Profile editing state
 */
internal data class ProfileState(
  val profileInfo: ProfileInfo,
  val pendingUpdate: ProfileUpdate? = null,
  val selectedPhoto: ImageSource? = null,
  val updateRequest: StatefulModel<*> = EmptyItemModel,
  val otpRequest: StatefulModel<*> = EmptyItemModel,
  val updatePhotoRequest: StatefulModel<*> = EmptyItemModel
) : UiState {
  /**
   * Builds a state with only the profile info; everything else takes its default.
   */
  constructor(profileInfo: ProfileInfo) : this(profileInfo, null)
}
