package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's colors, named by their use in the screens.
 */
@Immutable
data class AppColors(
    val primary: Color = Color(0xFF1565C0),
    val onPrimary: Color = Color.White,
    val primaryContainer: Color = Color(0xFFD6E4FF),
    val onPrimaryContainer: Color = Color(0xFF0D47A1),
    val accent: Color = Color(0xFFFF8F00),
    val background: Color = Color(0xFFF5F5F5),
    val surface: Color = Color.White,
    val surfaceVariant: Color = Color(0xFFEEEEEE),
    val onSurface: Color = Color(0xFF212121),
    val onSurfaceVariant: Color = Color(0xFF616161),
    val textSecondary: Color = Color(0xFF757575),
    val error: Color = Color(0xFFC62828),
    val scrim: Color = Color(0x99000000),
    val outline: Color = Color(0xFFBDBDBD),
    val border: Color = Color(0xFFE0E0E0),
    val borderColor: Color = Color(0xFFE0E0E0),
    val divider: Color = Color(0xFFE0E0E0),
    val link: Color = Color(0xFF1E88E5),
    val cardBackground: Color = Color.White,
    val sheetBackground: Color = Color.White,
    val headerBackground: Color = Color(0xFFE3F2FD),
    val topBarContent: Color = Color(0xFF212121),
    val warningIcon: Color = Color(0xFFF9A825),
    val badgeBorder: Color = Color(0xFF1565C0),
    val badgeText: Color = Color(0xFF1565C0),
    val clockedIn: Color = Color(0xFF2E7D32),
    val onBreak: Color = Color(0xFFEF6C00),
)

@Immutable
data class AppTypography(
    val headline: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val h: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
    val titleMedium: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    val titleSmall: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    val dialogTitle: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold),
    val subtitle: TextStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium),
    val body: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp),
    val label: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val labelMedium: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
    val labelSmall: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    val badgeLabel: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold),
)

@Immutable
data class AppShapes(
    val medium: Shape = RoundedCornerShape(8.dp),
    val large: Shape = RoundedCornerShape(16.dp),
    val dialog: Shape = RoundedCornerShape(12.dp),
)

private val LocalAppColors = staticCompositionLocalOf { AppColors() }
private val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
private val LocalAppShapes = staticCompositionLocalOf { AppShapes() }

fun appColorScheme(): AppColors = AppColors()

/**
 * The app's theme for Compose screens: its own colors, type and shapes, and a Material 3 theme
 * made from them for the library's components.
 */
@Composable
fun AppTheme(colors: AppColors = appColorScheme(), content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalAppTypography provides AppTypography(),
        LocalAppShapes provides AppShapes(),
    ) {
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = colors.primary,
                onPrimary = colors.onPrimary,
                primaryContainer = colors.primaryContainer,
                onPrimaryContainer = colors.onPrimaryContainer,
                secondary = colors.accent,
                background = colors.background,
                surface = colors.surface,
                surfaceVariant = colors.surfaceVariant,
                onSurface = colors.onSurface,
                onSurfaceVariant = colors.onSurfaceVariant,
                error = colors.error,
                outline = colors.outline,
                scrim = colors.scrim,
            ),
            content = content,
        )
    }
}

object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current

    val shapes: AppShapes
        @Composable @ReadOnlyComposable get() = LocalAppShapes.current
}
