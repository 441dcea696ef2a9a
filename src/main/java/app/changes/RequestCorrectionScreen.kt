/*
 * Shows a screen where the user writes a correction note and submits it, driven by a
 * RequestChangesViewModel. RequestCorrectionScreen collects the view model's state and passes it,
 * together with remembered view-model method references, to the stateless
 * RequestCorrectionContent. Typing updates a local text state and forwards each edit to
 * setChangesNote. The state's request value picks the overlay: a dimmed spinner while Loading, and
 * an error dialog on Fail whose dismissal calls clearRequest.
 */
package app.changes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Fail as AsyncFail
import com.airbnb.mvrx.Loading as AsyncLoading
import app.resources.R
import com.airbnb.mvrx.compose.collectAsState
import app.ui.buttons.SubmitAppButton
import app.ui.dialog2.ErrorDialog
import theme.AppTheme

/**
 * Stateless layout that only reads state and reports user actions through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RequestCorrectionContent(
	modifier: Modifier = Modifier,
	state: RequestChangesViewModel.State,
	onClear: () -> Unit,
	submit: () -> Unit,
	onDescriptionChanged: (String) -> Unit,
	onBack: () -> Unit,
) {
	Scaffold(modifier.testTag("RequestCorrectionScreen"),
		topBar = {
			TopAppBar(
				title = { Text(stringResource(R.string.request_correction_title)) },
				navigationIcon = {
					IconButton(onBack) {
						Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
					}
				}
			)
		}
	) { padding ->
		Column(Modifier.padding(padding).padding(16.dp),
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalAlignment = Alignment.Start
		) {
			Card(
				colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.colorScheme.surface)
			) {
				Column(Modifier.padding(16.dp),
					verticalArrangement = Arrangement.spacedBy(16.dp),
					horizontalAlignment = Alignment.Start
				) {
					Text(stringResource(R.string.request_correction_notes_label), Modifier.fillMaxWidth())

					// Seeded once from state.changesNote because remember has no key, so later
					// changes to changesNote in state do not overwrite what the field shows.
					val text = remember { mutableStateOf(state.changesNote) }

					// Updates the local text before forwarding it, so the field reflects each
					// keystroke directly; it is rebuilt only when a different onDescriptionChanged
					// instance arrives.
					val onNotesTextChanged = remember(onDescriptionChanged) {
						fun(text2: String) {
							text.value = text2
							onDescriptionChanged(text2)
						}
					}
					// The multi-line field is at least 6 lines tall and grows to at most 18.
					TextField(text.value,
						onNotesTextChanged,
						Modifier.fillMaxWidth().testTag("requestedChangesNotes"),
						singleLine = false,
						maxLines = 18,
						minLines = 6
					)
				}
			}

			// Whether the button is enabled comes only from state.canSubmit.
			SubmitAppButton(
				onClick = { submit() },
				modifier = Modifier.fillMaxWidth().testTag("requestChanges"),
				enabled = state.canSubmit,
				icon = { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null) }
			)
		}

		// Emitted after the Column so it draws over the form while the request is Loading.
		if (state.request is AsyncLoading) {
			// Dims the content while the request is in flight
			Box(
				Modifier
					.fillMaxSize()
					.background(AppTheme.colors.scrim.copy(alpha = 0.35f))
					.padding(padding)
			) {
				CircularProgressIndicator(
					Modifier
						.align(Alignment.Center)
						.testTag("loading")
				)
			}
		}

		// The dialog shows for as long as request stays a Fail; dismissing it calls onClear, which
		// the screen wires to clearRequest.
		if (state.request is AsyncFail) {
			ErrorDialog(state.request.error) { onClear() }
		}
	}
}

@Composable
fun RequestCorrectionScreen(
	viewModel: RequestChangesViewModel,
	modifier: Modifier = Modifier,
	onBack: () -> Unit,
) {
	val state by viewModel.collectAsState()
	// Each method reference is remembered per view model, so recompositions pass the same callback
	// instances and the notes handler is not rebuilt on every state change.
	RequestCorrectionContent(modifier,
		state,
		onClear = remember(viewModel) { viewModel::clearRequest },
		submit = remember(viewModel) { viewModel::submit },
		onDescriptionChanged = remember(viewModel) { viewModel::setChangesNote },
		onBack
	)
}
