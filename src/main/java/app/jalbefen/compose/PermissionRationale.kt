package app.jalbefen.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import theme.AppTheme
import theme.appColorScheme

/**
 * Diálogo genérico de racionalidad de permisos
 *
 * @param permissionsLevelsName Texto mostrado en el header del diálogo
 * @param title                 Título principal del diálogo (centrado)
 * @param message               Mensaje explicativo debajo del título (centrado)
 * @param onDismiss             Callback al cerrar/rechazar
 * @param headerContent         Contenido adicional dentro del header
 * @param bodyContent           Contenido personalizado del body (debajo del mensaje)
 * @param footerContent         Contenido personalizado del footer (debajo del contenido del body)
 */

@Composable
fun PermissionRationaleDialog(
    permissionsLevelsName: String,
    title: String,
    message: String,
    onDismiss: () -> Unit,
    headerContent: @Composable (() -> Unit)? = null,
    bodyContent: @Composable (() -> Unit)? = null,
    footerContent: @Composable (() -> Unit)? = null
) {
    // onDismiss runs on back press or a tap outside the card. Nothing in this dialog closes it
    // otherwise, so any close or confirm action has to come from bodyContent or footerContent.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // The Card stacks its children in a column: header, 16dp gap, body, 16dp gap.
        Card {
            // Header con contenido adicional opcional
            PermissionRationaleHeader(permissionsLevelsName, headerContent)

            // Spacer después del header
            Spacer(modifier = Modifier.height(16.dp))

            // Body
            Column(
                modifier = Modifier.padding(
                    horizontal = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Título centrado
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.dialogTitle
                )

                // Mensaje centrado
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )

                // Contenido personalizado del body
                bodyContent?.invoke()

                // Contenido personalizado del footer
                footerContent?.invoke()
            }

            // Spacer final
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Header del diálogo con icono de alerta
 *
 * @param headerText        Texto del header (ej: niveles de permisos)
 * @param additionalContent Contenido adicional dentro del header
 */
@Composable
fun PermissionRationaleHeader(
    headerText: String,
    additionalContent: @Composable (() -> Unit)? = null
) {
    AppTheme(appColorScheme()) {
        // The Box spans the card width and paints the header band. additionalContent is drawn in
        // this same Box after the badge, so it overlays it and sits at top-start unless it sets
        // its own alignment.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.headerBackground
                )
        ) {
            // The 36dp vertical padding sets the band height to the badge height plus 72dp.
            Surface(
                modifier = Modifier
                    .padding(vertical = 36.dp)
                    .align(Alignment.Center),
                shape = RoundedCornerShape(4.dp),
                color = Color.White,
                border = BorderStroke(1.dp, AppTheme.colors.badgeBorder)
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icono de alerta
                    Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = null,
                        tint = AppTheme.colors.warningIcon
                    )

                    // The 16dp padding on every side adds to the Row's 16dp horizontal padding.
                    // That leaves 16dp between icon and text and 32dp from the text to the badge's
                    // right edge. The icon has no contentDescription, so this text alone carries
                    // the meaning.
                    Text(
                        text = headerText,
                        modifier = Modifier.padding(16.dp),
                        color = AppTheme.colors.badgeText,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.badgeLabel
                    )
                }
            }

            // Contenido adicional del header
            additionalContent?.invoke()
        }
    }
}
