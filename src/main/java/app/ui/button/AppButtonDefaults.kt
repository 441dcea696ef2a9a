package app.ui.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/**
 * Button colors in the app's theme.
 */
object AppButtonDefaults {
    @Composable
    fun primaryButton(): ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.primary,
        contentColor = AppTheme.colors.onPrimary,
    )

    @Composable
    fun tonalButtonColors(): ButtonColors = ButtonDefaults.filledTonalButtonColors(
        containerColor = AppTheme.colors.primaryContainer,
        contentColor = AppTheme.colors.onPrimaryContainer,
    )

    @Composable
    fun outlinedButtonColors(): ButtonColors = ButtonDefaults.outlinedButtonColors(contentColor = AppTheme.colors.primary)

    @Composable
    fun textButtonColors(contentColor: Color = AppTheme.colors.primary): ButtonColors =
        ButtonDefaults.textButtonColors(contentColor = contentColor)

    @Composable
    fun secondaryColors(): ButtonColors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.textSecondary)
}
