/*
 * Collects a first and last name and an email to complete a pending profile, lets the user pick a
 * profile photo, and shows agreement text with tappable links. onViewCreated pre-fills the inputs
 * from the view model state and routes clicks and the keyboard action to submitInput, which
 * validates locally before calling submitProfileDetails. invalidate mirrors the loading states of
 * the auth and photo requests into the loader and the enabled flags. onCreate subscribes to auth
 * failures and photo upload results. The view model comes through ViewModelDelegateProvider.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package com.elvotec.crew.features.auth.presentation.completeprofile

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.common.ColoredClickableSpan
import app.common.InputValidator
import app.common.bindErrorClearing
import app.common.bindLinkMovement
import app.common.clicks
import app.common.getTrimmedText
import app.common.splitWordsLimited
import app.common.updateError
import app.common.withLoadingSpinner
import app.completeprofile.CompleteProfileState
import app.completeprofile.CompleteProfileViewModel
import com.elvotec.crew.databinding.AuthFragmentCompleteProfileBinding
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import com.jakewharton.rxbinding4.widget.editorActions
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx._fragmentArgsProvider

class CompleteProfileFragment : BaseFragment<AuthFragmentCompleteProfileBinding>(AuthFragmentCompleteProfileBinding::inflate) {

  // View model created with the host activity as its context, keyed by the view model class name
  private val viewModel: CompleteProfileViewModel by ViewModelDelegateProvider(
      CompleteProfileViewModel::class,
      false,
      { stateFactory ->
        MavericksViewModelProvider.get(
            CompleteProfileViewModel::class.java,
            CompleteProfileState::class.java,
            FragmentViewModelContext(requireActivity(), _fragmentArgsProvider(), this),
            CompleteProfileViewModel::class.java.name,
            false,
            stateFactory,
        )
      },
      CompleteProfileViewModel::class,
  )

  private fun setupAgreementText() {
    val termsLabel = getString(R.string.terms_and_conditions)
    val policyLabel = getString(R.string.privacy_policy)

    binding.txtYouAgree.text = buildSpannedString {
      val labels = arrayOf<CharSequence>(termsLabel, policyLabel)
      // Labels are first formatted in as "~|index|~" markers, which are then replaced by clickable spans
      val markers = labels.mapIndexed { index, _ -> "~|$index|~" }.toTypedArray()
      // The string resource is formatted with the markers instead of the labels, so the scan below
      // can locate where each label landed in the localized sentence.
      val string = requireActivity().getString(
          R.string.crew_auth_signin_you_agree,
          *markers,
      )

      var position = 0
      var segmentStart = 0
      while (position < string.length) {
        // The lastIndex check keeps position + 1 in bounds. Example: for "Accept ~|0|~ and ~|1|~",
        // the marker at 7 appends "Accept ", adds the terms span and resumes scanning at 12.
        if (string[position] == '~' && position < string.lastIndex && string[position + 1] == '|') {
          // Only one digit is read after "~|", which covers indices 0 and 1 of the two labels.
          val labelIndex = string.substring(position + 2, position + 3).toInt()
          append(string.substring(segmentStart, position))
          val linkLabel = labels[labelIndex]
          // The label text is compared against termsLabel first, then policyLabel, to pick the
          // view model action. Any other text throws.
          val action: () -> Unit = when (linkLabel) {
            termsLabel -> viewModel::viewEULA
            policyLabel -> viewModel::viewPrivacyPolicy
            else -> error("Unexpected link label $linkLabel")
          }
          val span = ColoredClickableSpan(0, false, action)
          inSpans(span) { append(linkLabel) }
          // Each marker is taken as exactly five characters, so scanning jumps past its closing
          // "|~".
          segmentStart = position + 5
          position = segmentStart
          continue
        }
        position++
      }
      // Appends the text after the last marker. With no markers at all, the whole string is
      // appended here.
      if (segmentStart != position) {
        append(string.substring(segmentStart, position))
      }
    }
  }

  private fun submitInput() {
    val rawName = binding.nameInput.getTrimmedText()
    // The name is valid only when splitting yields exactly two parts. The first becomes the first
    // name and the last becomes the last name.
    val nameParts = rawName.splitWordsLimited(2)
    val email = binding.emailInput.getTrimmedText()

    val isNameValid = nameParts.size == 2
    val isEmailValid = InputValidator.isValidEmail(email)

    // Both errors are updated before the check, so an invalid name and an invalid email are
    // flagged in the same pass.
    binding.nameInputContainer.updateError(R.string.error_empty_name, isNameValid)
    binding.emailContainer.updateError(R.string.error_invalid_email, isEmailValid)

    if (isNameValid && isEmailValid) {
      val firstName = nameParts.first()
      val lastName = nameParts.last()
      viewModel.submitProfileDetails(firstName, lastName, email)
    }
  }

  override fun invalidate() {
    withState(viewModel) { state ->
      val accountRequest = state.authRequest
      val isSignInLoading = accountRequest is LoadingState
      // Only the auth request drives the full-screen loader. A photo upload uses its own
      // indicator.
      if (isSignInLoading) showLoader() else hideLoader()

      val photoRequest = state.profilePhotoUploadRequest
      val isPhotoUploadLoading = photoRequest is LoadingState
      with(binding) {
        uploadIndicator.isVisible = isPhotoUploadLoading
        // While a photo uploads, submitting and starting another pick are disabled.
        nextButton.isEnabled = !isPhotoUploadLoading
        photoView.isEnabled = !isPhotoUploadLoading
        uploadPhotoButton.isEnabled = !isPhotoUploadLoading
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // UniqueOnly delivers each distinct failure once, so it is not replayed when the view is
    // recreated. The retry resubmits whatever the inputs hold at that time.
    viewModel.onAsync(
        CompleteProfileState::authRequest,
        UniqueOnly("authError"),
        onFail = { error ->
          handleError(error) { submitInput() }
        },
    )

    // Update image view when photo is uploaded successfully
    viewModel.onEach(
        CompleteProfileState::profilePhotoUploadRequest,
        UniqueOnly("photoUpload"),
    ) { result ->
      when (result) {
        is FailResult -> handleError(result.error) { viewModel.onPhotoCleared() }
        is SuccessResult -> {
          // A successful upload's value is loaded circle-cropped into photoView. A failed upload
          // passes onPhotoCleared to handleError instead.
          Glide.with(this)
              .load(result.value)
              .withLoadingSpinner(requireContext())
              .apply(RequestOptions.circleCropTransform())
              .into(binding.photoView)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    withState(viewModel) { state ->
      val accountDetails = state.pendingProfile.personalDetails
      // trim drops the joining space when either name part is empty.
      val name = "${accountDetails.firstName} ${accountDetails.lastName}".trim()
      binding.welcomeText.text = getString(R.string.complete_profile_welcome_text, state.pendingProfile.orgName)
      binding.nameInput.setText(name)
      binding.emailInput.setText(accountDetails.email)
    }
    setupAgreementText()

    // Every subscription below is added to disposables rather than kept in a field.
    with(disposables) {
      add(binding.nextButton.clicks().subscribe { submitInput() })

      bindErrorClearing(
          binding.nameInputContainer,
          binding.emailContainer,
      )

      add(binding.photoView.clicks().subscribe { viewModel.openImagePicker(requireActivity()) })
      add(binding.uploadPhotoButton.clicks().subscribe { viewModel.openImagePicker(requireActivity()) })

      // The keyboard's Done or Next action on the email field submits just like the next button.
      add(
          binding.emailInput.editorActions { actionId -> actionId.isDoneAction() }
              .subscribe { submitInput() }
      )

      add(binding.txtYouAgree.bindLinkMovement())
    }
  }

  /**
   * Treats both IME_ACTION_DONE and IME_ACTION_NEXT as a request to submit.
   */
  private fun Int.isDoneAction(): Boolean {
    return this == EditorInfo.IME_ACTION_DONE || this == EditorInfo.IME_ACTION_NEXT
  }
}
