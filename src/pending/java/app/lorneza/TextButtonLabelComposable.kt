package app.lorneza

import androidx.compose.runtime.Composable
import b0.m0_2
import strings.ChangesStrings
import ui.appStringResource
import v0.G1_2

/**
 * Composable rendering the text label inside the TextButton.
 */
object TextButtonLabelComposable {
    /**
     * Declared as an m0_2 extension so textButtonLabelLambda can call it inside its receiver
     * scope.
     */
    @Composable
    fun m0_2.renderTextButtonLabel() {
        G1_2.b(appStringResource(ChangesStrings.normal_sign_off_button_text))
    }
}
