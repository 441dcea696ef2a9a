package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.AppButtonDefaults
import com.elvotec.crew.R

/** The app's filled button in its primary colours. */
@Composable
fun AppButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    Button(onClick, modifier, enabled, colors = AppButtonDefaults.primaryButton(), content = content)

/** The app's button that sends a form: "Submit" with the given icon. */
@Composable
fun SubmitAppButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, icon: @Composable () -> Unit) =
    AppButton(onClick, modifier, enabled) {
        Text(stringResource(R.string.button_submit))
        Spacer(Modifier.width(8.dp))
        icon()
    }
