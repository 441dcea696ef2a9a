/*
 * Drives the complete-profile screen. A photo picked in the image chooser is uploaded at once.
 * Submitting names and email signs the user up with the profile, merged with the uploaded photo
 * URL. Request progress is written into CompleteProfileState through execute. A successful sign-up
 * makes the presenter load data and move on, and links and back navigation also go to that
 * presenter.
 */
package app.completeprofile

import android.app.Activity
import android.net.Uri
import app.access.PendingProfile
import app.account.PhotoUploader
import app.account.SessionUseCase
import app.auth.injection.AuthLandingPresenter
import app.auth.model.StatefulModel as Async
import app.auth.model.LoadingState
import app.config3.InfoLinks
import app.auth.model.SuccessResult
import app.core.device.SelectImagesRequest
import app.permission.state.ResultState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

class CompleteProfileViewModel(
  initialState: CompleteProfileState,
  private val login: SessionUseCase,
  private val uploadProfilePhoto: PhotoUploader,
  private val selectImagesRequest: SelectImagesRequest,
  private val navigator: AuthLandingPresenter,
  private val infoLinks: () -> InfoLinks,
) : BaseViewModel<CompleteProfileState>(initialState) {

  init {
    // Reacts to each change of authRequest, so reaching SuccessResult continues the flow without
    // the screen calling navigateNext.
    onEach(CompleteProfileState::authRequest) {
      if (it is SuccessResult) {
        store.loadData()
      }
    }
    selectImagesRequest.getSharedResult()
      .subscribe {
        // Only the first picked Uri is used; an empty selection or a non-success result is
        // ignored.
        if (it is ResultState.Success && (it.value as List<*>).isNotEmpty()) {
          uploadPhoto((it.value as List<*>).first() as Uri)
        }
      }
      .addDisposable()
  }

  override val store: AuthLandingPresenter get() = navigator

  fun openImagePicker(activity: Activity) {
    // Raw resource id handed to the image picker
    selectImagesRequest.launchChooser(activity, 2131953514)
  }

  fun submitProfileDetails(
    firstName: String,
    lastName: String,
    email: String,
  ) {
    withState {
      submitProfile(firstName, lastName, email, it)
    }
  }

  private fun submitProfile(
    firstName: String,
    lastName: String,
    email: String,
    state: CompleteProfileState,
  ) {
    // A second submit while sign-up is still in flight is dropped.
    if (state.authRequest is LoadingState) return
    val pendingProfile = withProfileDetails(
      state.pendingProfile,
      firstName,
      lastName,
      email,
      state.profilePhotoUploadRequest.value,
    )
    // The sign-up result is mapped to the submitted profile, so a success stores exactly the
    // profile that was sent.
    execute(login.signUp(pendingProfile).map { pendingProfile }) {
      withAuthRequest(pendingProfile, it)
    }
  }

  private fun CompleteProfileState.withAuthRequest(
    it: PendingProfile,
    async: Async<PendingProfile>,
  ): CompleteProfileState {
    return copy(pendingProfile = it, authRequest = async)
  }

  private fun withProfileDetails(
    pendingProfile: PendingProfile,
    firstName: String,
    lastName: String,
    email: String,
    photoUrl: String?,
  ): PendingProfile {
    // Only the three typed fields and the photo change. When the upload request holds no URL, the
    // existing photoUrl is kept.
    return pendingProfile.copy(
      personalDetails = pendingProfile.personalDetails.copy(
        firstName = firstName,
        lastName = lastName,
        email = email,
        photoUrl = photoUrl ?: pendingProfile.personalDetails.photoUrl,
      ),
    )
  }

  fun onPhotoCleared() =
    withState {
      uploadPendingPhoto(it)
    }

  /**
   * Uploads again a photo that is still held, which happens after a failed or unfinished upload.
   */
  private fun uploadPendingPhoto(it: CompleteProfileState) {
    it.selectedPhoto?.let { uri ->
      uploadPhoto(uri)
    }
  }

  private fun uploadPhoto(uri: Uri) =
    execute(uploadProfilePhoto.uploadPhoto(uri)) {
      withPhotoUploadRequest(uri, it)
    }

  private fun CompleteProfileState.withPhotoUploadRequest(
    uri: Uri,
    it: Async<String>,
  ): CompleteProfileState {
    // A successful upload drops the Uri. Loading or failure keeps it, so uploadPendingPhoto can
    // send it again.
    return copy(
      selectedPhoto = if (it is SuccessResult) null else uri,
      profilePhotoUploadRequest = it,
    )
  }

  fun viewEULA() = store.showUrl(infoLinks().termsUrl)

  fun viewPrivacyPolicy() = store.showUrl(infoLinks().privacyUrl)

  fun navigateNext() {
    store.loadData()
  }

  fun navigateBack() {
    store.onBackPressed()
  }

  companion object : AbstractViewModelFactory(CompleteProfileViewModel::class)
}
