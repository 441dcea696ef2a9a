/*
 * Shows a screen for a login attempt whose mobile number or email has no account. onCreate injects
 * the repository and navigator. onViewCreated then reads the pending value from the repository,
 * fills the message and three hint rows, and routes toolbar navigation clicks to the navigator's
 * back press. Injection has to happen in onCreate because the view code reads both lateinit
 * fields.
 */
package com.elvotec.crew.features.auth.presentation.login

import android.os.Bundle
import android.view.View
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AuthFragmentNoAccountBinding
import app.common.isValidEmail as isEmail
import app.common.navigationClicks
import app.di4.appCacheProvider as appDeps
import injection.CoreComponentInjector
import javax.inject.Inject
import app.auth.injection.AuthLandingPresenter
import app.auth.storage.AccountRepository

// Shows when account not found during login with mobile or email
class AccountNotFoundFragment() : BaseFragment<AuthFragmentNoAccountBinding>(AuthFragmentNoAccountBinding::inflate) {

    // --- deps ---------
    @Inject
    lateinit var repository: AccountRepository
    @Inject
    lateinit var navigator: AuthLandingPresenter

    /**
     * Throws IllegalArgumentException when the activity's appDeps is not a CoreComponentInjector,
     * so a wrong setup stops here instead of failing later on an unset lateinit field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject dependencies
        (requireActivity().appDeps as? CoreComponentInjector)?.inject(this)
            ?: throw IllegalArgumentException("CoreComponent doesn't extend ${CoreComponentInjector::class.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // render account details
        val accountDetail = repository.getPendingEmail()
        binding.apply {
            // The pending value is inserted into the message text through the string resource's
            // format argument.
            messageText.text = getString(R.string.auth_no_account_account_message, accountDetail)
            // instructions (step-2)
            hintTwo.icon.setImageResource(R.drawable.ic_edit)
            // Only hint two depends on the value's kind: text that passes isEmail gets the email
            // wording, and anything else, such as a phone number, gets the phone wording.
            hintTwo.text.setText(if (accountDetail.isEmail()) R.string.auth_no_account_hint_two_email else R.string.auth_no_account_hint_two_phone)

            // instructions (step-3)
            hintThree.icon.setImageResource(R.drawable.ic_address)
            hintThree.text.setText(R.string.auth_no_account_hint_three)

            // instructions (step-1)
            hintOne.icon.setImageResource(R.drawable.ic_up_circle)
            hintOne.text.setText(R.string.auth_no_account_hint_one)
        }
        // toolbar back-press
        disposables.remove(binding.toolbar.navigationClicks().subscribe{ navigator.onBackPressed() })
    }

    /**
     * The view is filled once in onViewCreated, so there is no state to re-render here.
     */
    override fun invalidate() = Unit

}
