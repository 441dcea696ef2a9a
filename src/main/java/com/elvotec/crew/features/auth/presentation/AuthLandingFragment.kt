/*
 * Shows the auth landing screen: the base fragment inflates the binding, onCreate injects the
 * presenter from the activity's cache provider, and onViewCreated sends login and sign-up clicks
 * to that presenter.
 */
package com.elvotec.crew.features.auth.presentation

import android.os.Bundle
import android.view.View
import app.common.clicks
import app.di4.getAppCacheProvider
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.AuthFragmentLandingBinding
import injection.CoreComponentInjector
import javax.inject.Inject
import app.auth.injection.AuthLandingPresenter

class AuthLandingFragment :
    BaseFragment<AuthFragmentLandingBinding>(
        AuthFragmentLandingBinding::inflate
    ) {
    @Inject
    lateinit var navigator: AuthLandingPresenter

    override fun invalidate() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must finish before onViewCreated so the click handlers find navigator set; a
        // provider that isn't a CoreComponentInjector throws IllegalArgumentException.
        super.onCreate(savedInstanceState)
        (requireActivity()
            .getAppCacheProvider() as? CoreComponentInjector ?: throw IllegalArgumentException("CoreComponent doesn't extend ${CoreComponentInjector::class.qualifiedName}"))
            .inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Each subscription goes into disposables; the login button calls onRetry.
        disposables +=
            binding.loginButton.clicks().subscribe {
                navigator.onRetry()
            }
        disposables +=
            binding.signUpButton.clicks().subscribe {
                navigator.onStart()
            }
    }
}
