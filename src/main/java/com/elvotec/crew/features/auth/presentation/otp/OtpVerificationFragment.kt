/*
 * Drives the OTP entry screen by rendering the view model's state and sending entered codes back
 * to it. onViewCreated fills the summary and "contact us" link based on the auth mode, and
 * registers an OtpInputHolder in stateHolder that calls submitCode. invalidate and the delayed
 * focus in onResume both look that holder up again, so they depend on onViewCreated having added
 * it. onCreate registers handlers for the resend and auth results, and an auth error's retry
 * resubmits the code kept in enteredCode.
 */
package com.elvotec.crew.features.auth.presentation.otp

import android.os.Bundle
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.auth.model.LoadingState
import app.auth.model.SuccessResult as Success
import app.common.ColoredClickableSpan
import app.common.bindLinkMovement
import app.common.clicks
import app.common.navigationClicks
import app.common.showSnackBar as showSnackbar
import auth.AuthMode
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AuthFragmentOtpVerificationBinding
import core.di.component.OtpInputHolder
import timber.log.Timber
import app.otp.OtpVerificationState
import app.otp.OtpVerificationViewModel

class OtpVerificationFragment :
        BaseFragment<AuthFragmentOtpVerificationBinding>(AuthFragmentOtpVerificationBinding::inflate) {

    /**
     * Scoped to this fragment, so the state is recreated when the fragment is.
     */
    private val viewModel: OtpVerificationViewModel by fragmentViewModel()

    /** Last submitted code, used to retry after an auth error */
    private var enteredCode = ""

    /**
     * Mavericks calls this on every state change, so each block below must be safe to repeat for
     * the same state.
     */
    override fun invalidate() = withState(viewModel) { state ->

        // Loader visibility and input clearing
        if (state.authRequest is LoadingState || state.verificationRequest is LoadingState) {
            // The holder is looked up on each call rather than stored in a field.
            val registry = stateHolder
            val componentClass = OtpInputHolder::class
            val otpInputHolder: OtpInputHolder? =
                    try {
                        // A missing or wrongly typed component makes requireNotNull throw
                        // IllegalArgumentException with this message.
                        requireNotNull(registry.components[componentClass] as? OtpInputHolder) {
                            "A component of ${componentClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        // In strict mode a missing holder fails loudly; otherwise it is logged and
                        // treated as null, so input clearing is skipped.
                        if (registry.isStrict) {
                            throw e
                        }
                        Timber.tag("ComponentRegistry").e(e)
                        null
                    }
            // Runs on every invalidate while either request is loading, so the inputs stay empty
            // until loading ends.
            otpInputHolder?.clearInputs()
            // If both requests are loading, the auth-flow text wins because authRequest is checked
            // first.
            showLoader(
                    if (state.authRequest is LoadingState) R.string.auth_otp_loading_flow
                    else R.string.auth_otp_loading_profile
            )
        } else {
            // Reached only when neither authRequest nor verificationRequest is loading.
            hideLoader()
        }

        // Resend OTP success
        if (state.resendOtpRequest is Success && state.mode is AuthMode.Auth) {
            // Only the Auth mode summary is refreshed here; the other modes keep the text set in
            // onViewCreated.
            binding.summary.text = getString(R.string.auth_summary_contained_otp, state.modeDescription)
        }

        // Resend OTP button progress
        binding.loadingIndicator.isGone = state.resendOtpRequest !is LoadingState
        // While a resend is in flight, the indicator shows and the button is disabled, which
        // blocks a second resend until the first one finishes.
        binding.resendOtpButton.isEnabled = state.resendOtpRequest !is LoadingState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The UniqueOnly keys make each async result run its callback once instead of on every
        // state emission. The auth handler skips DataUnavailableError in the Auth and
        // VerifyProfile modes, and shows every other error.
        super.onCreate(savedInstanceState)

        // Resend OTP handling
        viewModel.onAsync(
                OtpVerificationState::resendOtpRequest,
                UniqueOnly("resentOtpError"),
                onFail = { error ->
                    handleError(
                            error = error,
                            retry = viewModel::onResendClicked,
                    )
                },
                onSuccess = { _ ->
                    showSnackbar { snackbar ->
                        snackbar.setText(R.string.auth_generic_otp_resent)
                    }
                },
        )

        // Auth request error handling
        viewModel.onAsync(
                OtpVerificationState::authRequest,
                UniqueOnly("authError"),
                onFail = { error ->
                    withState(viewModel) { state ->
                        if (state.mode is AuthMode.Verify || error != DataUnavailableError) {
                            // The retry reuses enteredCode, so after an auth error it resubmits
                            // the last four-character code that was sent.
                            handleError(
                                    error = error,
                                    retry = { submitCode(enteredCode) },
                            )
                        }
                    }
                },
        )
    }

    override fun onResume() {
        super.onResume()
        // Focus the OTP input once the view has settled
        view?.postDelayed({
            // The view can be destroyed before the runnable runs, and then the lookup is skipped.
            if (view != null) {
                val registry = stateHolder
                val componentClass = OtpInputHolder::class
                val otpInputHolder: OtpInputHolder? =
                        try {
                            requireNotNull(registry.components[componentClass] as? OtpInputHolder) {
                                "A component of ${componentClass.simpleName} type has not been added"
                            }
                        } catch (e: Throwable) {
                            if (registry.isStrict) {
                                throw e
                            }
                            Timber.tag("ComponentRegistry").e(e)
                            null
                        }
                otpInputHolder?.focusFirstInput()
            }
        }, 250L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // State is read once here; later mode changes don't rebuild these texts.
            val state = currentState(viewModel)
            when (state.mode) {
                is AuthMode.Auth -> {
                    summary.text =
                            getString(R.string.auth_summary_contained_otp, state.modeDescription)
                    contactUsLink.text =
                            buildSpannedString {
                                // Builds the link text by formatting the string with markers and
                                // then replacing each marker with a clickable span.
                                val context = requireActivity()
                                val sequences = arrayOf<CharSequence>(getString(R.string.auth_info_contact_us))
                                // Each link text is marked as "~|index|~" in the formatted string
                                val placeholders = sequences.indices.map { "~|$it|~" }
                                // Here there is one sequence, so the format argument is the single
                                // marker "~|0|~".
                                val string =
                                        context.getString(
                                                R.string.auth_info_not_your_account,
                                                *placeholders.toTypedArray()
                                        )
                                var index = 0
                                var start = 0
                                // Example: for "A ~|0|~ B", the '~' at 2 is followed by '|', so "A
                                // " is appended, then sequence 0 inside the span, then start
                                // becomes 7 and " B" is appended after the loop.
                                while (index < string.length) {
                                    if (string[index] == '~' && index < string.lastIndex && string[index + 1] == '|') {
                                        // Only one digit is read after "~|", so the marker indices
                                        // handled here are 0 to 9.
                                        val sequenceIndex = string.substring(index + 2, index + 3).toInt()
                                        append(string.substring(start, index))
                                        val sequence = sequences[sequenceIndex]
                                        // Clicking the span calls viewModel::contactUs.
                                        inSpans(ColoredClickableSpan(0, false, viewModel::contactUs)) {
                                            append(sequence)
                                        }
                                        // Moves past the full five-character marker, for example
                                        // "~|0|~".
                                        start = index + 5
                                        index = start
                                        continue
                                    }
                                    index++
                                }
                                // Appends any text after the last marker, or the whole string if
                                // it has no marker.
                                if (start != index) {
                                    append(string.substring(start, index))
                                }
                            }
                }
                is AuthMode.VerifyProfile -> {
                    summary.text =
                            getString(
                                    R.string.auth_summary_contained_profile,
                                    state.modeDescription
                            )
                    // Same marker-to-span parsing as in the Auth branch, applied to the same
                    // resource string.
                    contactUsLink.text =
                            buildSpannedString {
                                val context = requireActivity()
                                val sequences = arrayOf<CharSequence>(getString(R.string.auth_info_contact_us))
                                // Each link text is marked as "~|index|~" in the formatted string
                                val placeholders = sequences.indices.map { "~|$it|~" }
                                val string =
                                        context.getString(
                                                R.string.auth_info_not_your_account,
                                                *placeholders.toTypedArray()
                                        )
                                var index = 0
                                var start = 0
                                while (index < string.length) {
                                    if (string[index] == '~' && index < string.lastIndex && string[index + 1] == '|') {
                                        val sequenceIndex = string.substring(index + 2, index + 3).toInt()
                                        append(string.substring(start, index))
                                        val sequence = sequences[sequenceIndex]
                                        inSpans(ColoredClickableSpan(0, false, viewModel::contactUs)) {
                                            append(sequence)
                                        }
                                        start = index + 5
                                        index = start
                                        continue
                                    }
                                    index++
                                }
                                if (start != index) {
                                    append(string.substring(start, index))
                                }
                            }
                }
                is AuthMode.Verify -> {
                    summary.text =
                            getString(
                                    R.string.auth_summary_contained_verification,
                                    state.modeDescription
                            )
                    // Hiding the link here also makes the isVisible check below skip binding link
                    // movement.
                    contactUsLink.isGone = true
                }
            }

            // Registers the holder that invalidate and onResume look up; the inputs report codes
            // through submitCode.
            stateHolder.add(OtpInputHolder(otpInput, this@OtpVerificationFragment::submitCode))

            // Subscriptions go into disposables, which ties their disposal to the base fragment.
            with(disposables) {
                add(resendOtpButton.clicks().subscribe { viewModel.onResendClicked() })
                add(toolbar.navigationClicks().subscribe { viewModel.onBackPressed() })

                if (contactUsLink.isVisible) {
                    // Link movement is bound only when the link is shown, which means only in the
                    // Auth and VerifyProfile modes.
                    add(contactUsLink.bindLinkMovement())
                }
            }
        }
    }

    /**
     * Only a four-character code is recorded and sent. Any other length resets enteredCode to "",
     * so a later auth retry calls submitCode("") and sends nothing.
     */
    private fun submitCode(code: String) {
        if (code.length == 4) {
            enteredCode = code
            viewModel.submitOtp(code)
        } else {
            enteredCode = ""
        }
    }
}
