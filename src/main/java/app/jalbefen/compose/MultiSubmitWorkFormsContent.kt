/*
 * Shows a list of work forms one at a time, each inside a navigation destination with its own
 * submit view model. The outer view model's state supplies the forms, the current index and the
 * source, and the inner view model handles one form's submission. A successful submission is
 * passed back to the outer view model as answered. When the outer index changes, an effect
 * navigates to a new destination that replaces the back stack. The top bar's back and close
 * buttons also call into the outer view model.
 */
package app.jalbefen.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.clock.model.ClockDirection
import theme.AppTheme
import app.workform.submit.MultiSubmitWorkFormsViewModel
import app.workform.submit.SubmitWorkFormViewModel
import app.workform.submit.SubmitWorkFormSubmissionState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MultiSubmitWorkFormsContent(
    modifier: Modifier = Modifier,
    viewModel: MultiSubmitWorkFormsViewModel = mavericksViewModel(),
) {
    val state by viewModel.collectAsState()
    val source = state.source
    // If the index is past the end of the list (for example index 3 with three forms), the
    // function returns before the NavHost and the navigation effect are built, so nothing is
    // shown.
    val workForm = state.trigger.workForms.getOrNull(state.currentWorkFormIndex) ?: return
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = WorkFormStep(0),
        modifier = modifier.fillMaxSize(),
    ) {
        // Every WorkFormStep route maps to this one destination, and the route's index is not read
        // here. The form shown comes from the outer state instead.
        composable<WorkFormStep> {
            // One view model per work form, keyed by its index
            val submitViewModel = mavericksViewModel<SubmitWorkFormViewModel, SubmitWorkFormSubmissionState>(
                keyFactory = { state.currentWorkFormIndex.toString() },
                argsFactory = { SubmitWorkFormSubmissionState.WorkFormWithSource(workForm, source) },
            )
            val submitState by submitViewModel.collectAsState()
            val submission = submitState.submitWorkForm
            // This effect is keyed on the submission value, so it runs again each time that value
            // changes. Only a Success result marks the form as answered, and any other value does
            // nothing.
            LaunchedEffect(submission) {
                if (submission is Success) {
                    viewModel.onFormAnswered(true)
                }
            }
            submitWorkFormContent(submitViewModel) {
                // The inner view model's state is read again inside the top bar slot, so the title
                // and subtitle recompose when it changes.
                val formState by submitViewModel.collectAsState()
                TopAppBar(
                    title = {
                        Column(
                            modifier = Modifier.fillMaxWidth().animateContentSize(),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            val subtitle = formState.sourceEntity?.triggerLabel
                            // The title may use two lines only when there is no subtitle, so the
                            // title and subtitle together take at most two lines.
                            Text(
                                text = formState.workForm.title,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = if (subtitle == null) 2 else 1,
                                style = AppTheme.typography.title.copy(fontWeight = FontWeight.SemiBold),
                            )
                            if (subtitle != null) {
                                Text(
                                    text = subtitle,
                                    modifier = Modifier.testTag("subTitle"),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTheme.typography.caption,
                                )
                            }
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = { viewModel.checkAllFormsSubmitted() }) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null,)
                        }
                    },
                    actions = {
                        if (source.direction == ClockDirection.ClockIn) {
                            // This button appears only for clock-in sources. It reports the form
                            // with false, while a successful submission reports true.
                            TextButton(onClick = { viewModel.onFormAnswered(false) }) {
                                Icon(Icons.Default.Close, contentDescription = null,)
                            }
                        }
                    },
                )
            }
        }
    }

    // Replace the whole back stack with the current work form
    LaunchedEffect(state.currentWorkFormIndex) {
        // The effect also runs on first composition, so it navigates to the current index even
        // when that index is not the start route's 0. Popping the graph inclusively leaves only
        // the current form's entry on the stack.
        navController.navigate(WorkFormStep(state.currentWorkFormIndex)) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }
}
