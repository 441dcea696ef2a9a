/*
 * Renders a work form screen whose questionnaire runs inside a web view, with the surrounding
 * Compose UI driven by the Mavericks state of SubmitWorkFormViewModel. The composable reads state
 * on each recomposition, reports a tracked screen tagged by clock direction, layers upload alerts
 * over a Scaffold, and switches its body on the attachmentsSession async value. Once that value
 * succeeds, the web view loads a local HTML page and runs a generated script that stores the form
 * structure and locale on window.webViews and routes load, upload, remove, submit and analytics
 * callbacks to the view model. Those callbacks reach Kotlin because the view model is registered
 * on the web view under the JavaScript name viewModel, the exact name the script calls.
 */
package app.jalbefen.compose

import analytics.compose.TrackedScreen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clock.model.ClockDirection
import app.clock.model.ClockEntry
import app.ui.dialog2.ErrorDialog
import theme.AppTheme
import app.workform.WorkForm
import app.workform.submit.SubmitWorkFormViewModel
import app.jalbefen.R
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import java.util.Locale

/**
 * Presents a work form questionnaire to the employee. This is optionally presented
 * as part of the clock in and clock out process.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun submitWorkFormContent(
    viewModel: SubmitWorkFormViewModel = mavericksViewModel(),
    topBar: (@Composable () -> Unit)? = null,
) {
    // collectAsState subscribes to the view model, so every state change recomposes this whole
    // function, including the alerts and the web view branch below.
    val rootViewState by viewModel.collectAsState()
    // Maps the optional source clock entry to the analytics trigger; a null entry falls to the
    // else branch and reports "adhoc".
    val sourceEntityType = when (rootViewState.sourceEntity?.direction) {
        ClockDirection.ClockIn -> "clock-in"
        ClockDirection.ClockOut -> "clock-out"
        else -> "adhoc"
    }
    // Called on every recomposition with a map holding only the trigger key; whether repeated
    // calls log again is left to TrackedScreen.
    TrackedScreen(
        "WorkFormComplete",
        buildMap {
            put("trigger", sourceEntityType)
        },
    )

    // Present a dialog if an attachment upload fails.
    if (rootViewState.canSubmit) {
        // Retry and discard are passed as method references, so the dialog calls straight into the
        // view model and holds no state of its own here.
        showUploadErrorAlert(
            onRetryUploads = viewModel::retryUploads,
            onDiscardUploads = viewModel::discardUploads,
        )
    }

    // Show a progress indicator when there is a work form for upload
    if (rootViewState.hasResponse) {
        // Only the attachment count is passed, so the alert gets no error count or percentage from
        // this state.
        showUploadProgressAlert(
            rootViewState.attachmentsCount,
        )
    }

    // Render the page with dynamic data
    Scaffold(
        topBar = topBar ?: {
            // Used only when the caller passes no topBar; a supplied bar replaces this one
            // entirely, including its close button.
            TopAppBar(
                title = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateContentSize(),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // The trigger label exists only when the form has a source clock entry,
                        // and it decides the title layout below.
                        val titleString = rootViewState.sourceEntity?.triggerLabel

                        // The title gets two lines when there is no subtitle and one when there
                        // is. For example, a clock-out form shows one title line plus the trigger
                        // label, and animateContentSize smooths the change in height.
                        Text(
                            rootViewState.workForm.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (titleString == null) 2 else 1,
                            style = AppTheme.typography.titleMedium,
                        )

                        if (titleString != null) {
                            // The test tag lets UI tests find the subtitle, which is present only
                            // when a source clock entry exists.
                            Text(
                                titleString,
                                Modifier.testTag("subtitleString"),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.bodySmall,
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { viewModel.navigateBack() }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                },
            )
        },
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
        ) {
            // The web view is created only in the Success branch, so the form does not load while
            // attachmentsSession is Uninitialized or Loading. A Fail replaces the content with an
            // error dialog whose dismissal navigates back.
            when (val viewState = rootViewState.attachmentsSession) {
                is Loading -> {
                    // Show the standard loading indicator
                    CircularProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(240.dp)
                            .wrapContentSize(Alignment.Center),
                    )
                }
                is Uninitialized -> {
                    // Nothing to show until loading starts
                }
                is Fail -> {
                    // Show the error alert dialog
                    ErrorDialog(
                        error = viewState.error,
                        onDismiss = { viewModel.navigateBack() },
                    )
                }
                is Success -> {
                    // The column stacks the panel above the web view, so when the panel appears
                    // the web view is pushed down rather than covered.
                    Column {
                        // Show a progress indicator when there is a work form for upload
                        AnimatedVisibility(visible = rootViewState.errorCount > 0) {
                            // Shown with an animation while errorCount is above zero; the first
                            // argument drives the plural text and the second is printed as a
                            // percentage.
                            uploadProgressPanel(
                                rootViewState.errorCount,
                                rootViewState.attachmentsCount,
                            )
                        }

                        // Present the webview to display the work form contents
                        WorkFormWebView(
                            htmlFileName = "submit-form.html",
                            initScript = rootViewState.workForm.webViewScript,
                            attachments = rootViewState.removedAttachments,
                            onFilesSelected = viewModel::uploadAttachments,
                            onWebViewCreated = { webView ->
                                webView.addJavascriptInterface(
                                    viewModel,
                                    "viewModel",
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a divided strip with a pluralised attachment message at the start and a percentage at the
 * end.
 */
@Composable
private fun uploadProgressPanel(errorCount: Int, percentComplete: Int) {
    // The surface background keeps the strip opaque against the content around it.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.surface),
    ) {
        HorizontalDivider()
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            // errorCount is passed twice: once to pick the plural form and once as the format
            // argument. For example, 3 selects the form for that count and fills it with 3.
            Text(
                text = pluralStringResource(
                    R.plurals.uploading_attachments,
                    errorCount,
                    errorCount,
                ),
            )
            // The weighted spacer takes all leftover width, pushing the percentage to the right
            // edge of the row.
            Spacer(Modifier.weight(1f))
            // The value is shown exactly as given with a percent sign appended; nothing here
            // clamps it to the range 0 to 100.
            Text(
                "$percentComplete%",
            )
        }
        // Dividers above and below separate the strip from the top bar and from the web view.
        HorizontalDivider()
    }
}

/**
 * Generate script to inject into the web view
 */
private val WorkForm.webViewScript: String
    get() =
        """
    window.webViews = window.webViews ?? { };
    window.webViews.workForm = window.webViews.workForm ?? { };
    
    window.webViews.workForm.surveyJson = $structure;
    window.webViews.locale = `${Locale.getDefault().language}`;
    window.webViews.onAnalyticsEvent = function (name, prop) {
        viewModel.onAnalyticsEvent(JSON.stringify({
            name: name,
            properties: prop
        }));
    }
    
    window.webViews.workForm.submitWorkForm = window.webViews.workForm.submitWorkForm ?? { };
    window.webViews.workForm.submitWorkForm.shouldSendFileContent = false;
    window.webViews.workForm.submitWorkForm.onInitialLoad = function(hasUploadQuestion) {
        viewModel.onInitialLoad(hasUploadQuestion);
    };
    
    window.webViews.workForm.submitWorkForm.onUploadFiles = function(jsonString) {
        viewModel.onUploadFiles(jsonString);
    };
    
    window.webViews.workForm.submitWorkForm.onRemoveFiles = function(jsonString) {
        viewModel.onRemoveFiles(jsonString);
    };
    
    window.webViews.workForm.submitWorkForm.onSubmit = function(jsonString) {
        viewModel.onSubmitWorkForm(jsonString);
    };
""".trimIndent()

/**
 * Display a string based on the direction of the clock entry
 */
val ClockEntry.triggerLabel: String
    /**
     * The getter is composable because stringResource reads resources through the composition, so
     * the label can only be read inside composable code such as the top bar title.
     */
    @Composable
    get() = when (direction) {
        // The when has no else branch, so as an expression it must cover each ClockDirection
        // value, and a new direction needs a label here before this compiles.
        ClockDirection.ClockIn -> stringResource(id = R.string.work_form_trigger_clock_in)
        ClockDirection.ClockOut -> stringResource(id = R.string.work_form_trigger_clock_out)
    }
