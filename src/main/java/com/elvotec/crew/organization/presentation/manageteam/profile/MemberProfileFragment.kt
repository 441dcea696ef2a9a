/*
 * Shows an editable profile form for one team member and saves it through MemberProfileViewModel.
 * Each state change rebuilds the form, enables the save button and tells the parent fragment's
 * MemberDetailViewModel whether there are unsaved changes. Field edits go to the view model
 * through validator and text-change callbacks, and the save button calls submit. The result of
 * updateTeamMemberRequest is watched from onCreate: a success hands the saved member to the parent
 * and shows a snackbar, while failures other than validation errors go to handleError with submit
 * as the retry.
 */
package com.elvotec.crew.organization.presentation.manageteam.profile

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TeammembersFragmentProfileBinding
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailViewModel
import app.auth.model.LoadingState
import app.auth.model.containsAnyError
import app.auth.model.containsError
import components.sectionHeader
import app.auth.model.validationErrorsFor
import app.common.showSnackBar
import app.common.clicks
import app.common.hideFragmentKeyboard
import app.forms.ValidationErrorType
import forms.profileEmailItem
import forms.profileMobileItem
import forms.profileNameItem
import forms.profileOptionalMobileItem
import app.geo.toNationalFormat

class MemberProfileFragment : BaseFragment<TeammembersFragmentProfileBinding>(
  TeammembersFragmentProfileBinding::inflate
) {

  private val viewModel: MemberProfileViewModel by fragmentViewModel()
  /**
   * Scoped to the parent fragment, so the parent sees this form's unsaved changes and receives the
   * saved member.
   */
  private val memberDetailViewModel: MemberDetailViewModel by parentFragmentViewModel()

  override fun invalidate() = withState(viewModel) { state ->
    binding.saveButton.isEnabled = state.pendingChanges.hasPendingChanges()
    // Sent on every render, so the parent's flag always matches the current pending changes.
    memberDetailViewModel.setPersonalDetailsChanges(state.pendingChanges.hasPendingChanges())
    renderLoadingState(state)
    binding.recyclerView.withModels {
      sectionHeader {
        id("personalDetails")
        infoRes(R.string.personal_details)
      }

      profileNameItem {
        id("firstAndLastName")
        setText(state.name)
        // The two name errors both mark the field invalid; the error returned below picks the
        // message.
        setInvalidValue(
          state.updateTeamMemberRequest.containsAnyError(
            ValidationErrorType.NameRequired,
            ValidationErrorType.NameAtLeast2Words
          )
        )
        state.updateTeamMemberRequest.validationErrorsFor(
          ValidationErrorType.NameRequired,
          ValidationErrorType.NameAtLeast2Words
        )?.let { setNameStatus(it as ValidationErrorType) }
        // Each edit is passed to the view model, which revalidates it and triggers another render.
        setValidator(viewModel::setFullName)
      }

      profileEmailItem {
        id("email")
        setText(state.email)
        setInvalidValue(
          state.updateTeamMemberRequest.containsAnyError(
            ValidationErrorType.EmailRequired,
            ValidationErrorType.EmailInvalid
          )
        )
        state.updateTeamMemberRequest.validationErrorsFor(
          ValidationErrorType.EmailRequired,
          ValidationErrorType.EmailInvalid
        )?.let { setEmailStatus(it as ValidationErrorType) }
        setValidator(viewModel::setEmail)
      }

      // Active members must have a mobile number, inactive ones may leave it blank
      if (state.isTeamMemberActive) {
        profileMobileItem {
          id("mobileNumber")
          state.mobileNumber.toNationalFormat().let { setText(it) }
          // The mobile field builds one of two items depending on whether the member is active.
          setInvalidateText(state.invalidateTextFields)
          setHasInvalidValue(
            state.updateTeamMemberRequest.containsAnyError(
              ValidationErrorType.MobilePhoneCannotBeBlank,
              ValidationErrorType.MobilePhoneInvalid
            )
          )
          state.updateTeamMemberRequest.validationErrorsFor(
            ValidationErrorType.MobilePhoneCannotBeBlank,
            ValidationErrorType.MobilePhoneInvalid
          )?.let { setValidationError(it as ValidationErrorType) }
          setOnTextChanged(viewModel::setMobileNumber)
        }
      } else {
        // Blank is accepted here, so only MobilePhoneInvalid marks the field, and no status
        // message is set.
        profileOptionalMobileItem {
          // Reuses the id of the required item; only one of the two is built per render.
          id("mobileNumber")
          state.mobileNumber.toNationalFormat().let { setText(it) }
          setInvalidateText(state.invalidateTextFields)
          setHasInvalidValue(
            state.updateTeamMemberRequest.containsError(
              ValidationErrorType.MobilePhoneInvalid
            )
          )
          setOnTextChanged(viewModel::setMobileNumber)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // UniqueOnly stops the same result from firing this callback again, for example after the
    // fragment is recreated.
    viewModel.onAsync(
      MemberProfileState::updateTeamMemberRequest,
      UniqueOnly("updateError"),
      { err ->
        // Validation errors are shown inline on the form fields
        if (err is FormValidationError) return@onAsync

        handleError(err, viewModel::submit)
      }
    ) { teamMember ->
      hideFragmentKeyboard()
      memberDetailViewModel.setUpdatedTeamMember(teamMember as app.model.TeamMember)
      // Cleared at once after a successful save rather than waiting for the next render.
      memberDetailViewModel.setPersonalDetailsChanges(false)
      // The snackbar stays for 4000 ms and is anchored to the save button, so it does not cover
      // it.
      showSnackBar(4000) { snackbar ->
        snackbar.setText(getString(R.string.message_team_member_details_saved))
        snackbar.anchorView = binding.saveButton
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Added to disposables so the click subscription is disposed along with the fragment's other
    // subscriptions.
    disposables.add(
      binding.saveButton.clicks()
        .subscribe {
          viewModel.submit()
        }
    )
  }

  private fun renderLoadingState(state: MemberProfileState) {
    // Only LoadingState shows the loader; success, failure and the initial state all hide it.
    if (state.updateTeamMemberRequest is LoadingState) showLoader() else hideLoader()
  }
}
