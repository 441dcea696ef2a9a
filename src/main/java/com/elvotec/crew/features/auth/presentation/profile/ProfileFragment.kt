/*
 * Edit-profile screen that shows the saved or pending personal details and photo from the view
 * model, checks the form and sends updates. invalidate runs on each state change but only updates
 * the spinner and which controls are enabled. The field text is filled once in onViewCreated, and
 * again after a successful update. onCreate registers one-shot handlers for the profile-update and
 * photo-upload results. Click and keyboard subscriptions go into disposables, and submitting reads
 * the field text and the latest state at that moment.
 */
package com.elvotec.crew.features.auth.presentation.profile

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import app.auth.model.LoadingState
import app.cache2.PhoneNumber
import app.common.showSnackBar
import app.common.InputValidator
import app.common.withLoadingSpinner as applyDefaults
import app.common.bindErrorClearing
import app.common.clearEditTextFocus
import app.common.clicks
import app.common.getTrimmedText
import app.common.navigationClicks
import app.common.splitWordsLimited
import app.common.updateError
import app.access.PersonalDetails
import app.access.ProfileInfo
import app.access.ProfileUpdate
import com.jakewharton.rxbinding4.widget.editorActions
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import profile.edit.ProfileEditViewModel as ProfileViewModel
import profile.edit.ProfileState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AuthFragmentProfileBinding

class ProfileFragment : BaseFragment<AuthFragmentProfileBinding>(
    AuthFragmentProfileBinding::inflate
) {

    // Resolves the view model lazily, keyed by its class name
    private val viewModel: ProfileViewModel by fragmentViewModel()

    /**
     * Only loading and enabled states are refreshed here, so text the user is typing is never
     * overwritten by a state change.
     */
    override fun invalidate() {

        withState(viewModel) { state ->
            renderLoading(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly with a fixed id delivers each distinct async result once, so a failure or
        // success message is not shown again when the view is recreated.
        viewModel.onAsync(
            ProfileState::updateRequest,
            UniqueOnly("updateError"),
            onFail = { error ->
                handleError(error, retry = viewModel::retryProfileUpdate)
            },
            onSuccess = { data ->
                showSnackBar { snackbar ->
                    showUpdateSuccess(snackbar)
                }
                bindFields((data as ProfileInfo).personalDetails, null)
            }
        )

        viewModel.onAsync(
            ProfileState::updatePhotoRequest,
            UniqueOnly("uploadError"),
            onFail = { error ->
                handleError(error, retry = viewModel::retryPhotoUpload)
            },
            onSuccess = { refreshPhoto(it as String) }
        )

        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fields are filled from the current state when the view is created, and any pending
        // update values take priority over saved details.
        withState(viewModel) { state ->
            renderState(state)
        }

        disposables.run {
            binding.photoView.clicks().subscribe {
                viewModel.pickImages(requireActivity())
            }.also { add(it) }

            binding.uploadPhotoButton.clicks().subscribe {
                viewModel.pickImages(requireActivity())
            }.also { add(it) }

            binding.saveButton.clicks().subscribe {
                submitForm()
            }.also { add(it) }

            bindErrorClearing(binding.nameInputContainer, binding.emailInputContainer, binding.mobileInputContainer)

            // Done and Next on the mobile field both submit, but only while Save is enabled. Save
            // is disabled during a photo upload, so the keyboard cannot bypass that.
            binding.mobileInput.editorActions { action ->
                isDoneAction(action)
            }.subscribe {
                if (binding.saveButton.isEnabled) submitForm()
            }.also { add(it) }

            // Toolbar navigation resets the view model state; nothing here navigates away.
            binding.toolbar.navigationClicks().subscribe {
                viewModel.resetState()
            }.also { add(it) }
        }
    }

    private fun submitForm() {
        withState(viewModel) { state ->
            validateForm(state)
        }
    }

    private fun renderLoading(state: ProfileState) {
        val isLoading = state.updateRequest is LoadingState
        // The full-screen loader covers both the profile update and the OTP request. A photo
        // upload only shows its own indicator and disables Save and both photo pickers, so a
        // submit cannot start mid-upload.
        if (isLoading || state.otpRequest is LoadingState) {
            showLoader()
        } else {
            hideLoader()
        }

        val isUploading = state.updatePhotoRequest is LoadingState
        binding.uploadIndicator.visibility = if (isUploading) View.VISIBLE else View.GONE
        binding.saveButton.isEnabled = !isUploading
        binding.photoView.isEnabled = !isUploading
        binding.uploadPhotoButton.isEnabled = !isUploading
    }

    private fun renderState(state: ProfileState) {
        bindFields(state.profileInfo.personalDetails, state.pendingUpdate)

        state.profileInfo.personalDetails.photoUrl?.let { photoUrl ->
            refreshPhoto(photoUrl)
        }
    }

    private fun isDoneAction(action: Int): Boolean {
        return action == EditorInfo.IME_ACTION_DONE || action == EditorInfo.IME_ACTION_NEXT
    }

    private fun showUpdateSuccess(snackbar: com.google.android.material.snackbar.Snackbar) {
        snackbar.setText(R.string.updated)
    }

    /**
     * Each pending field overrides its saved value separately, and a null pending value falls back
     * to the saved detail.
     */
    private fun bindFields(details: PersonalDetails, pendingUpdate: ProfileUpdate?) {
        if (pendingUpdate == null) {
            binding.nameInput.setText(details.fullName)
            binding.emailInput.setText(details.email)
            binding.mobileInput.setText(details.mobile)
            return
        }

        // The name is joined only when both parts are pending; for example, firstName "Ann" with
        // lastName null shows the saved fullName instead.
        if (pendingUpdate.firstName != null && pendingUpdate.lastName != null) {
            binding.nameInput.setText("${pendingUpdate.firstName} ${pendingUpdate.lastName}")
        } else {
            binding.nameInput.setText(details.fullName)
        }

        binding.emailInput.setText(pendingUpdate.email ?: details.email)
        binding.mobileInput.setText(pendingUpdate.mobile?.number?.number ?: details.mobile)
    }

    private fun refreshPhoto(photoUrl: String) {
        val context = requireContext()
        Glide.with(this)
            .load(photoUrl)
            .applyDefaults(context)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.photoView)
    }

    private fun validateForm(state: ProfileState) {
        // splitWordsLimited(2) must yield exactly two parts, which become the first and last name.
        val parsedName = binding.nameInput.getTrimmedText().splitWordsLimited(2)
        val email = binding.emailInput.getTrimmedText()
        val mobile = binding.mobileInput.getTrimmedText()
        val phoneNumber = PhoneNumber.parse(mobile)

        val isNameValid = parsedName.size == 2
        val isEmailValid = InputValidator.isValidEmail(email)
        // Mobile is invalid only when parsing fails and either the saved or the entered number is
        // non-empty. With both blank, it passes and a null phone is submitted. With a saved number
        // and a blank field, it fails and shows the fill-mobile message.
        val isMobileValid = !(phoneNumber == null && (state.profileInfo.personalDetails.mobile.isNotEmpty() || mobile.isNotEmpty()))

        binding.run {
            nameInputContainer.updateError(
                R .string.please_fill_name,
                isNameValid
            )
            emailInputContainer.updateError(
                R.string.please_fill_email,
                isEmailValid
            )
            mobileInputContainer.updateError(
                if (mobile.isEmpty()) R.string.please_fill_mobile else R.string.invalid_mobile,
                isMobileValid
            )
        }

        // All three errors are updated before this check, so every invalid field shows its message
        // at once. Focus is cleared only on a successful submit.
        if (isNameValid && isEmailValid && isMobileValid) {
            binding.nameInput.clearEditTextFocus()
            binding.emailInput.clearEditTextFocus()
            binding.mobileInput.clearEditTextFocus()

            viewModel.submitProfileUpdate(
                firstName = parsedName[0],
                lastName = parsedName[1],
                email = email,
                phone = phoneNumber
            )
        }
    }
}
