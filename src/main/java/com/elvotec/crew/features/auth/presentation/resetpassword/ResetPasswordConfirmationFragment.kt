/*
 * Shows the reset-password confirmation screen, where the toolbar navigation click goes through
 * the activity's cache provider to the network store's backToRoot.
 */
package com.elvotec.crew.features.auth.presentation.resetpassword

import android.os.Bundle
import android.view.View
import app.common.navigationClicks
import app.di4.appCacheProvider as cacheProvider
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.AuthFragmentResetPasswordConfirmationBinding

/**
 * Экран подтверждения сброса пароля.
 */
class ResetPasswordConfirmationFragment :
    BaseFragment<AuthFragmentResetPasswordConfirmationBinding>(AuthFragmentResetPasswordConfirmationBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Возврат к корневому экрану по клику навигации
        disposables += binding.toolbar.navigationClicks().subscribe {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity when the click arrives.
            requireActivity().cacheProvider.networkStore.backToRoot()
        }
    }

    /**
     * Left empty, since this screen holds no view-model state to render.
     */
    override fun invalidate() {}
}
