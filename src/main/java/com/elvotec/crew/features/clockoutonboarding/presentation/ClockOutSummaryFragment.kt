/*
 * Shows the time card from the parent onboarding view model: the worker's name, start and end
 * times, last location duration and approver. It also loads the worker's photo into a circular
 * avatar. Text fields refresh on every invalidate, while the photo loads only once, in
 * onViewCreated.
 */
package com.elvotec.crew.features.clockoutonboarding.presentation

import android.os.Bundle
import android.view.View
import app.clockout.ClockOutOnboardingViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import common.formattedDateTime
import common.getDurationText
import common.loadWithSpinner
import databinding.ClockOutOnboardingSummaryBinding

class ClockOutSummaryFragment :
    BaseFragment<ClockOutOnboardingSummaryBinding>(ClockOutOnboardingSummaryBinding::inflate) {

    private val viewModel: ClockOutOnboardingViewModel by parentFragmentViewModel()

    override fun invalidate() {
        withState(viewModel) {
            // If any link in the chain is null, the text is set to null and the view shows
            // nothing.
            binding.workerNameText.text = it.timeCard?.worker?.personalDetails?.fullName
            binding.startTimeText.text = it.timeCard?.startDate?.formattedDateTime()
            binding.endTimeText.text = it.timeCard?.statusEndDate?.formattedDateTime()
            // The inner it is the last location rather than the state, and it is formatted against
            // the activity.
            binding.lastLocationText.text = it.timeCard?.lastLocation?.let {
                getDurationText(it, requireActivity())
            }
            binding.approverText.text =
                getString(R.string.detail_off_text, it.timeCard?.timeApprover?.personalDetails?.firstName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withState(viewModel) {
            // The photo loads only when every link up to photoUrl is present; otherwise the avatar
            // keeps its layout default.
            it.timeCard?.worker?.personalDetails?.photoUrl?.let {
                loadImage(it)
            }
        }
    }

    private fun loadImage(url: String) {
        // Glide.with(this) ties the request to this fragment's lifecycle.
        val glide = Glide.with(this)
        // A spinner shows while the image loads, then the image is circle-cropped into the avatar
        // view.
        glide.load(url).loadWithSpinner(requireContext())
            .apply(RequestOptions.circleCropTransform())
            .into(binding.workerAvatar)
    }
}
