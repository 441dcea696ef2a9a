package teamtime.ui

import androidx.compose.material3.ChipColors
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.alpha
import theme.AppTheme

/** Chip colours of the team time screen: a selected chip is drawn in the primary container colour. */
object AppChipDefaults {
    @Composable
    fun selectedColors(): ChipColors = SuggestionChipDefaults.suggestionChipColors(
        containerColor = AppTheme.colors.primaryContainer,
        labelColor = AppTheme.colors.onPrimaryContainer,
    )
}

/** Dims content while it is being reloaded. */
fun androidx.compose.ui.Modifier.loadingPlaceholder(loading: Boolean) =
    if (loading) then(androidx.compose.ui.Modifier.alpha(0.5f)) else this
