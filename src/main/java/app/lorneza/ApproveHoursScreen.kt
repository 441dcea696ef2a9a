/*
 * Adds a navigation destination that reads a sign-off request id from its route and shows a screen
 * where the user draws a signature and submits it. A Mavericks view model, scoped to the back
 * stack entry, holds the state. The signature pad hands its controller back to the screen, and
 * each finished signature is sent to the view model as a bitmap. The state's isSigned flag enables
 * Submit, and its submit request drives the loading spinners and the error dialog. Clear resets
 * the pad through the controller and also tells the view model, so the drawing and the state stay
 * in step.
 */
package app.lorneza

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import app.ui.buttons.AppButton
import app.ui.button.AppButtonDefaults
import app.ui.dialog2.ErrorDialog as ErrorDialogWithError
import resources.contentDescription
import androidx.compose.ui.res.stringResource
import signature.ComposeSignaturePad
import signature.ComposeSignaturePadController
import strings.ChangesStrings
import theme.AppTheme

/**
 * Back navigation pops the back stack, which removes this entry and the view model scoped to it.
 */
fun NavGraphBuilder.approveHours(navController: NavController) {
    composable<ApproveHoursRoute> { backStackEntry ->
        val navRoute = remember(backStackEntry) { backStackEntry.toRoute<ApproveHoursRoute>() }
        // Scoping to the back stack entry gives one view model per visit to this destination, and
        // it is kept across recompositions. argsFactory passes the request id in as the view
        // model's initial arguments.
        val viewModel: ApproveHoursViewModel = mavericksViewModel<ApproveHoursViewModel, ApproveHoursViewModel.State>(
            scope = backStackEntry,
            argsFactory = {
                ApproveHoursViewModel.Args(
                    signOffRequestId = navRoute.signOffRequestId,
                )
            },
        )

        ApproveHoursScreen(
            viewModel = viewModel,
            onBack = navController::popBackStack,
        )
    }
}

/**
 * Stateful wrapper that turns view model state into plain values and method references, so
 * ApproveHoursContent depends only on state and callbacks.
 */
@Composable
internal fun ApproveHoursScreen(
    viewModel: ApproveHoursViewModel,
    onBack: () -> Unit,
) {
    // Collecting as Compose state recomposes the content whenever the view model publishes a new
    // state.
    val state by viewModel.collectAsState()

    ApproveHoursContent(
        state = state,
        onSignatureCaptured = viewModel::onSignatureCaptured,
        onSubmit = viewModel::submit,
        onClear = viewModel::clear,
        onNavigateUp = onBack,
    )
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun ApproveHoursContent(
    state: ApproveHoursViewModel.State,
    onSignatureCaptured: (Bitmap?) -> Unit,
    onSubmit: () -> Unit,
    onClear: () -> Unit,
    onNavigateUp: () -> Unit,
) {
    // Holds the pad's controller once ComposeSignaturePad delivers it through its controller
    // callback. It stays null until then, which is why Clear and onSigned use safe calls; a
    // signature reported before that point sends a null bitmap.
    var signHere: ComposeSignaturePadController? by remember { mutableStateOf(null) }

    AppTheme {
        // The Clear action first wipes the drawn strokes through the controller and then calls
        // onClear, so the view model's signed state matches the blank pad. If no controller has
        // arrived yet, only the view model is reset.
        Scaffold(
            modifier = Modifier.testTag("ApproveHoursScreen"),
            topBar = {
                CenterAlignedTopAppBar(
                    title = { Text(text = "Approve Hours") },
                    navigationIcon = {
                        IconButton(onClick = onNavigateUp) {
                            Icon(Icons.AutoMirrored.Default.ArrowBack, null)
                        }
                    },
                    actions = {
                        TextButton(
                            modifier = Modifier
                                .contentDescription(ChangesStrings.clearLabel)
                                .testTag("clear"),
                            colors = AppButtonDefaults.textButtonColors(),
                            content = { Text(text = "Clear") },
                            onClick = {
                                signHere?.clear()
                                onClear()
                            },
                        )
                    },
                )
            },
        ) { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The card groups the signature label and the pad on a surface-coloured background
                // above the Submit button.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = AppTheme.colors.surface,
                        contentColor = AppTheme.colors.onSurface,
                    ),
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        Text(
                            stringResource(ChangesStrings.signatureLabel),
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                        // The pad is fixed at 208dp high and gets a faint dashed border drawn over
                        // its content. On each signing, onSigned reads the current bitmap from the
                        // controller and passes it to the view model.
                        ComposeSignaturePad(
                            modifier = Modifier
                                .height(208.dp)
                                .testTag("signature")
                                .signatureBorder(
                                    color = AppTheme.colors.outline.copy(alpha = 0.45f),
                                    shape = AppTheme.shapes.medium,
                                ),
                            controller = { signHere = it },
                            onSigned = { onSignatureCaptured(signHere?.bitmap) },
                        )
                    }
                }

                // Submit button
                AppButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("submit"),
                    onClick = onSubmit,
                    enabled = state.isSigned,
                    content = {
                        Text(stringResource(ChangesStrings.submitLabel))
                        if (state.submit is Loading<*>) {
                            // While submit is Loading, a 4dp gap and a small spinner follow the
                            // label inside the button, in addition to the full-screen overlay
                            // below.
                            Spacer(modifier = Modifier.width(4.dp))
                            CircularProgressIndicator()
                        }
                    },
                )
            }

            // The overlay is placed after the Column in the Scaffold content, so it draws on top
            // of it. The background is applied before the padding, so the 35% scrim covers the
            // whole area, while the spinner is centred within the padded content area.
            if (state.submit is Loading<*>) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.scrim.copy(alpha = 0.35f))
                        .padding(contentPadding),
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag("loading")
                    )
                }
            }

            // A Fail result shows the error dialog with the failure's error for as long as the
            // state's submit value remains Fail.
            if (state.submit is Fail<*>) {
                val error = (state.submit as Fail<*>).error

                ErrorDialogWithError(
                    error = error,
                    onDismiss = {},
                )
            }
        }
    }
}

/**
 * Wraps the colour in a SolidColor brush for the Brush overload. With the defaults, each dash is
 * 2dp long with a 4dp gap, so the pattern repeats every 6dp along the outline.
 */
private fun Modifier.signatureBorder(
    color: Color,
    shape: Shape,
    width: Dp = 2.dp,
    dashOn: Dp = 2.dp,
    dashOff: Dp = 4.dp,
    cap: StrokeCap = StrokeCap.Round,
): Modifier = signatureBorder(
    brush = SolidColor(color),
    shape = shape,
    width = width,
    dashOn = dashOn,
    dashOff = dashOff,
    cap = cap,
)

// Draws a dashed outline of the shape on top of the content.
private fun Modifier.signatureBorder(
    brush: Brush,
    shape: Shape,
    width: Dp,
    dashOn: Dp,
    dashOff: Dp,
    cap: StrokeCap,
): Modifier = drawWithContent {
    // The outline is rebuilt on every draw from the current size and layout direction, so the
    // border follows resizes and the shape's corner radii.
    val outline: Outline = shape.createOutline(size, layoutDirection, this)
    // Dash intervals are converted to pixels. For example, at a density of 2, the intervals are
    // 4px on and 8px off, with a 4px stroke. Round caps add half the stroke width to each end of a
    // dash, so a 2dp dash looks about 4dp long with a 2dp gap.
    val dashed = Stroke(
        width = width.toPx(),
        cap = cap,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashOn.toPx(), dashOff.toPx()))
    )
    // The content is drawn first and the outline second, so the border stays visible above the
    // signature strokes instead of being covered by them.
    drawContent()
    drawOutline(outline, brush = brush, style = dashed)
}
