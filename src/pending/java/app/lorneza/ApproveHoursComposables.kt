package app.lorneza

import androidx.compose.runtime.Composable
import b0.m0_2

/**
 * Container providing composable lambdas for ApproveHoursScreen.
 */
object ApproveHoursComposables {

    /**
     * Composable for the approve-hours description text.
     */
    val approveHoursTextLambda: @Composable () -> Unit = {
        ApproveHoursTextComposable.renderText()
    }

    /**
     * Composable for navigation icon (back arrow).
     */
    val navigationIconLambda: @Composable () -> Unit = {
        NavigationIconComposable.renderNavigationIcon()
    }

    /**
     * Composable for text button label.
     */
    val textButtonLabelLambda: @Composable m0_2.() -> Unit = {
        TextButtonLabelComposable.run { renderTextButtonLabel() }
    }

    /**
     * Preview of the approve-hours content in its initial state.
     */
    val signOffRequestDialogLambda: @Composable () -> Unit = {
        SignOffRequestDialogComposable.renderSignOffRequestDialog()
    }

    /**
     * Preview of the approve-hours content in a loading state.
     */
    val signOffRequestDialogLoadedLambda: @Composable () -> Unit = {
        SignOffRequestDialogLoadedComposable.renderSignOffRequestDialogLoaded()
    }
}
