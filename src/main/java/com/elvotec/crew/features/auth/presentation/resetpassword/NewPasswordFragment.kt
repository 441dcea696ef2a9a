package com.elvotec.crew.features.auth.presentation.resetpassword

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import app.auth.model.LoadingState
import app.common.InputValidator
import app.common.bindErrorClearing
import app.common.clicks
import app.common.navigationClicks
import app.common.updateError
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.jakewharton.rxbinding4.widget.editorActions
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.AuthFragmentNewPasswordBinding
import app.password.NewPasswordState
import app.password.NewPasswordViewModel

/**
 * Фрагмент для ввода нового пароля во время сброса пароля.
 */
class NewPasswordFragment :
    BaseFragment<AuthFragmentNewPasswordBinding>(AuthFragmentNewPasswordBinding::inflate) {

    // Получение ViewModel для функционала нового пароля
    private val viewModel: NewPasswordViewModel by fragmentViewModel()

    // Отображение полосы загрузки, соответствующей состоянию
    override fun invalidate() =
        withState(viewModel) {
            renderAuthState(it)
        }

    // Показ ошибки запроса с возможностью повторной отправки формы
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate with UniqueOnly, so a given failed request shows its error once,
        // not again each time the view is recreated. Retry runs submitInput again, which re-reads
        // the current field text.
        viewModel.onAsync(
            NewPasswordState::authRequest,
            UniqueOnly("authRequest"),
            onFail = {
                handleError(it) { submitInput() }
            }
        )
    }

    // Добавление слушателей нажатий на кнопки в экран
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Передача событий клика навигации во view model
        disposables += binding.toolbar.navigationClicks().subscribe {
            viewModel.resetState()
        }

        // Уведомление представлений об очистке ошибки, когда меняется текст поля ввода
        disposables.bindErrorClearing(
            binding.passwordContainer,
            binding.confirmPasswordContainer
        )

        // Отправка формы по клику на кнопку
        disposables += binding.nextButton.clicks().subscribe {
            submitInput()
        }

        // Отправка формы по действию клавиатуры в поле ввода
        disposables += binding.passwordInput.editorActions(::isSubmitAction).subscribe {
            submitInput()
        }
    }

    /**
     * Инвалидация состояния аутентификации для обновления состояния полосы загрузки.
     */
    private fun renderAuthState(state: NewPasswordState) {
        // Any state other than loading, including failure, hides the loader.
        if (state.authRequest is LoadingState<*>) {
            showLoader()
        } else {
            hideLoader()
        }
    }

    /**
     * Возвращает true, когда могут быть применимо действие "отправить".
     */
    private fun isSubmitAction(actionId: Int): Boolean {
        // Returning true consumes the action, so NEXT submits the form instead of moving focus to
        // another field.
        return actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
    }

    /**
     * Проверка ввода пользователя и передача пароля во view model.
     */
    private fun submitInput() {
        val password = binding.passwordInput.text.toString()
        val confirmPassword = binding.confirmPasswordInput.text.toString()
        val isPasswordValid = InputValidator.isValidPassword(password)
        // Exact string comparison, whitespace included. Two empty fields match here, so empty
        // input is left to isValidPassword.
        val isPasswordConfirmed = password == confirmPassword

        // Обновление ошибок полей по результатам проверки
        binding.passwordContainer.updateError(2131951749, isPasswordValid)
        binding.confirmPasswordContainer.updateError(2131951751, isPasswordConfirmed)

        // Both field errors are set before this check, so both can show together. Nothing is sent
        // unless both checks pass.
        if (isPasswordValid && isPasswordConfirmed) {
            viewModel.submitNewPassword(password)
        }
    }
}
