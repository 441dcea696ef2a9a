/*
 * Shows one submitted work form, driven by the submission detail in the view model's collected
 * state, which feeds both the top bar and the body. The title shows who created the submission and
 * when it was completed, once a detail value is available. The body switches on the load state: a
 * spinner while uninitialized or loading, an error view with retry and back actions on failure,
 * and on success a web page given a script built by submissionScript. That script puts the device
 * language, the answers, the unexpected answers and the form structure on window.webViews,
 * creating each nested object only if it is absent. The three submission values are inserted as
 * they are, so each must already be a valid JavaScript expression, such as JSON.
 */
package app.jalbefen.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import analytics.compose.TrackedScreen
import app.ui.dialog2.ErrorDialog as ErrorContent
import theme.AppTheme as OcpTheme
import app.workform.WorkFormSubmissionDetail as WorkFormSubmission
import app.workform.submissions.SubmitWorkFormViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ViewWorkFormSubmissionContent(
    viewModel: SubmitWorkFormViewModel = mavericksViewModel()
) {
    // Delegated state, so every emission from the view model recomposes both the top bar and the
    // body.
    val state by viewModel.collectAsState()
    TrackedScreen(name = "WorkFormViewSubmission")

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    val submission = state.submissionDetails()
                    if (submission != null) {
                        // Invoking the async value gives the detail or null, so while it is null
                        // the title slot stays empty but the close button still works.
                        Column {
                            Text(submission.createdByEmployee.displayName)
                            // The completion time is formatted by its own toString and placed into
                            // the string resource's argument slot.
                            Text(
                                stringResource(R.string.work_form_submitted_at, submission.completedAt.toString()),
                                style = OcpTheme.typography.caption,
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { viewModel.navigateBack() }) {
                        // The close button and the error view's dismiss action both leave this
                        // screen through navigateBack.
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                },
            )
        },
    ) { contentPadding ->
        Box(Modifier.padding(contentPadding).fillMaxSize()) {
            // Success passes the page name and the generated script to the web view. Uninitialized
            // and Loading share a spinner centered in a full-width box 240dp tall. Fail shows the
            // error with a retry action that calls refreshSubmission and a dismiss action that
            // navigates back.
            when (val submission = state.submissionDetails) {
                is Success -> WorkFormWebView("view-response.html", submissionScript(submission()))
                is Uninitialized, is Loading -> CircularProgressIndicator(
                    Modifier.fillMaxWidth().height(240.dp).wrapContentSize(Alignment.Center)
                )
                is Fail -> ErrorContent(submission.error, { viewModel.refreshSubmission() }, { viewModel.navigateBack() })
            }
        }
    }
}

// Script that hands the locale, the answers and the survey definition to the web page
private fun submissionScript(submission: WorkFormSubmission): String =
    """
    window.webViews = window.webViews ?? { };
    window.webViews.locale = `${Locale.getDefault().language}`;

    window.webViews.workForm = window.webViews.workForm ?? { };
    window.webViews.workForm.viewWorkForm = window.webViews.workForm.viewWorkForm ?? { };
    window.webViews.workForm.viewWorkForm.surveyAnswers = ${submission.responseData};
    window.webViews.workForm.viewWorkForm.surveyUnexpectedAnswers = ${submission.unexpectedAnswers};
    window.webViews.workForm.surveyJson = ${submission.formVersion.structure};
""".trimIndent()
