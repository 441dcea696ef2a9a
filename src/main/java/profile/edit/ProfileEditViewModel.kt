/*
 * Drives a profile edit screen: picking and uploading a photo, saving name and email, and putting
 * a phone change behind a one-time code. A picked image arrives through the chooser's shared
 * result, is uploaded, and its URL is written to the profile; state keeps the selected photo so a
 * failed step can be retried. A phone change first requests a code and parks the update in
 * pendingUpdate. Once that request succeeds the verification screen opens, and the token it
 * returns completes the save with the verified mobile attached. saveProfile clears pendingUpdate
 * on success and keeps it on failure, so retryProfileUpdate can resend it.
 */
package profile.edit

import android.app.Activity
import android.net.Uri
import app.access.AuthVerificationToken
import app.access.OtpCheck
import app.access.ProfileUpdate
import app.account.PhoneCodeUseCase
import app.account.PhotoUploader
import app.account.UserProfileUpdater
import app.auth.injection.AuthLandingPresenter
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.auth.model.SuccessResult
import app.cache2.PhoneNumber
import app.core.device.SelectImagesRequest
import app.permission.state.ResultState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import auth.ImageSource
import auth.VerifyOtpAction

internal class ProfileEditViewModel(
	initialState: ProfileState,
	private val selectImagesRequest: SelectImagesRequest,
	private val updateProfile: UserProfileUpdater,
	private val requestOtp: PhoneCodeUseCase,
	private val uploadProfilePhoto: PhotoUploader,
	private val navigator: AuthLandingPresenter
) : BaseViewModel<ProfileState>(initialState) {

	companion object ProfileEditFactory : AbstractViewModelFactory(
		ProfileEditViewModel::class
	)

	override val store: AuthLandingPresenter = navigator

	init {
		selectImagesRequest
			.getSharedResult()
			.subscribe { selected ->
				if (selected is ResultState.Success) {
					// Only the first selected Uri is used; an empty selection does nothing.
					if ((selected.value as List<*>).isNotEmpty()) {
						handleImageUpdate(
							image = ImageSource.Local(
								image = (selected.value as List<*>).first() as Uri
							),
							isRetry = false
						)
					}
				}
			}
			.addDisposable()

		onEach(
			ProfileState::otpRequest,
			ProfileState::pendingUpdate
		) { request: Async<*>, update: ProfileUpdate? ->
			if (request is SuccessResult) {
				// Resetting otpRequest stops the same success from reopening verification when
				// pendingUpdate later changes; the screen opens only if an update is waiting.
				setState { copy(otpRequest = EmptyItemModel) }
				if (update != null) {
					store.showLogin(VerifyOtpAction(request.value as OtpCheck))
				}
			}
		}
	}

	override fun registerResults(registry: FragmentResultRegistry) {
		registry.registerResultHandler(VerifyOtpAction::class) { token: AuthVerificationToken? ->
			token?.let(::proceedWithUpdate)
		}
	}

	fun retryPhotoUpload() {
		withState { state ->
			state.selectedPhoto?.let { handleImageUpdate(it, true) }
		}
	}

	fun retryProfileUpdate() {
		withState { state -> state.pendingUpdate?.also(::saveProfile) }
	}

	fun pickImages(activity: Activity) {
		selectImagesRequest.launchChooser(
			activity,
			2131953514
		)
	}

	fun submitProfileUpdate(
		firstName: String,
		lastName: String,
		email: String,
		phone: PhoneNumber?
	) {
		withState { state ->
			val update = ProfileUpdate(
				firstName = firstName,
				lastName = lastName,
				email = email
			)

			// A code is requested only when a phone is given and differs from the stored mobile;
			// otherwise the update is saved at once with no mobile field.
			if (phone != null && state.profileInfo.personalDetails.mobile != phone.number) {
				execute(requestOtp.requestPhoneCode(phone)) {
					copy(
						pendingUpdate = (if (it is SuccessResult) update else pendingUpdate),
						otpRequest = it
					)
				}
			} else {
				saveProfile(update = update)
			}
		}
	}

	private fun handleImageUpdate(image: ImageSource, isRetry: Boolean) {
		// A retry keeps the current selectedPhoto, which is Remote once an upload has succeeded,
		// so only the profile write is repeated.
		if (isRetry.not()) {
			setState {
				copy(selectedPhoto = image)
			}
		}

		execute(when (image) {
			is ImageSource.Local -> uploadProfilePhoto.uploadPhoto(image.image)
				.flatMap { url ->
					setState {
						// Storing the uploaded URL lets a later retry skip the upload and go
						// straight to updateUser.
						copy(selectedPhoto = ImageSource.Remote(url = url))
					}
					updateProfile.updateUser(ProfileUpdate(photoUrl = url))
				}
			is ImageSource.Remote -> updateProfile.updateUser(ProfileUpdate(photoUrl = image.url))
		}.map {
			requireNotNull(it.info.personalDetails.photoUrl)
		}) {
			// On success selectedPhoto is cleared, so a later retryPhotoUpload does nothing.
			copy(
				selectedPhoto = if (it is SuccessResult) null else selectedPhoto,
				updatePhotoRequest = it
			)
		}
	}

	private fun saveProfile(update: ProfileUpdate) {
		execute(updateProfile.updateUser(update)
			.map { it.info }) {
				if (it is SuccessResult) {
					copy(
						profileInfo = checkNotNull(it.value),
						updateRequest = it,
						pendingUpdate = null
					)
				} else {
					copy(
						updateRequest = it,
						pendingUpdate = update
					)
				}
			}
	}

	private fun proceedWithUpdate(token: AuthVerificationToken) {
		withState { state ->
			val update: ProfileUpdate = state.pendingUpdate ?: return@withState
			val phone: PhoneNumber = PhoneNumber.parse(
				token.verifiedCheck.sentTo
			) ?: return@withState

			saveProfile(
				update = update.copy(
					mobile = ProfileUpdate.Mobile(
						phone,
						token
					)
				)
			)
		}
	}
}
