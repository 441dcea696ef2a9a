/*
 * Shows a web form bundled in the app assets inside a WebView and links it to the view model. When
 * the view model's workFormData load succeeds, onCreate builds a closure that installs a
 * WebViewClient, registers the JavaScript bridge and loads the form URL. It keeps that closure in
 * loadForm so that onViewCreated can run it again for a recreated view. After the page finishes,
 * setupWebForm injects a script chosen by the request type, and Submit forms send results back
 * through SubmissionBridge. The toolbar text follows the state's source, and the navigation click
 * resets the state.
 */
package com.elvotec.crew.jalbefen.presentation

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import databinding.TimecardsFragmentWorkFormsWebviewBinding
import timber.log.Timber as Logger
import org.json.JSONObject
import app.common.navigationClicks
import java.util.Locale

class TimeCardSignOffWebViewFragment :
    BaseFragment<TimecardsFragmentWorkFormsWebviewBinding>(TimecardsFragmentWorkFormsWebviewBinding::inflate) {
    val viewModel: TimeCardSignOffViewModel by fragmentViewModel()

    /**
     * Set once the setup script has been injected into the current view; onDestroyView clears it
     * so a new view gets the script again.
     */
    private var setupDone = false

    /**
     * Null until form data first arrives, so the call in onViewCreated does nothing before then.
     */
    private var loadForm: (() -> Unit)? = null

    private val logger
        get() = Logger.tag("WorkFormWebFragment")

    /**
     * Runs on every state change; the text shown depends only on the source type.
     */
    override fun invalidate() = withState(viewModel, { state ->
        binding.toolbar.title = when (state.source) {
            is TimeCardSignOffState.SignOffSource.TemplatePreview, is TimeCardSignOffState.SignOffSource.SubmitTimeCard ->
                getText(R.string.work_form_title)

            is TimeCardSignOffState.SignOffSource.SubmissionResponse ->
                getText(R.string.view_work_form_title)
        }

        // For a submission response the subtitle is cleared rather than left from an earlier
        // state.
        binding.toolbar.subtitle = when (state.source) {
            is TimeCardSignOffState.SignOffSource.TemplatePreview, is TimeCardSignOffState.SignOffSource.SubmitTimeCard ->
                getText(R.string.work_form_title)

            is TimeCardSignOffState.SignOffSource.SubmissionResponse -> null
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Serves the bundled web form from the app assets under the virtual host
        val assetPathHandler = WebViewAssetLoader.AssetsPathHandler(requireContext())
        val requestHandler = WebViewAssetLoader.PathHandler { assetPath ->
            assetPathHandler.handle("/timecard-webview/" + Uri.parse(assetPath).path)
        }

        // Only URLs on this host are matched; WebViewAssetLoader accepts https by default.
        val assetLoader = WebViewAssetLoader.Builder()
            .setDomain(WEB_CONTENT_ROOT)
            .addPathHandler("/", requestHandler)
            .build()

        // UniqueOnly ensures each loaded form is handled once; a recreated view loads the last
        // form again from onViewCreated.
        viewModel.onAsync(TimeCardSignOffState::workFormData, UniqueOnly("workFormUrl"), {
            // On failure the error is logged and a dialog is shown; confirming it resets the
            // state.
            logger.e(it, "This error shouldn't happen, going back")
            showErrorDialog(it, onPositive = {
                viewModel.resetState()
            })
        }) { form ->
            loadForm = {
            form as TimeCardSignOffState.SubmitRequest
            binding.webView.webViewClient = object : WebViewClient() {
                // This can fire more than once; setupWebForm guards against injecting twice.
                override fun onPageFinished(view: WebView?, url: String?) {
                    setupWebForm(form)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // The indicator is hidden again only in setupWebForm.
                    binding.loadingIndicator.visibility = View.VISIBLE
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest,
                ): WebResourceResponse {
                    // Every request is answered here. Unmatched requests get an empty response
                    // with no MIME type, encoding or data, so the WebView never goes to the
                    // network.
                    return assetLoader.shouldInterceptRequest(request.url.sanitizeUri())
                        ?: WebResourceResponse(null, null, null)
                }

                // Example: path "/u//app.js" becomes "/u/app.js", then "/app.js". A null path
                // gives null, which equals path, so the Uri is returned unchanged.
                private fun Uri.sanitizeUri(): Uri {
                    val sanitizedUrl = path
                        // Make sure there's no "//" in the path
                        ?.replace("//", "/")
                        // Remove "/u/" path segments
                        ?.replace("/u/", "/")

                    logger.d("requestedUrl: $this")

                    return if (sanitizedUrl != path) {
                        // The URI is rebuilt from scheme, host and path only, so any port, query
                        // or fragment is dropped.
                        Uri.parse("$scheme://$host$sanitizedUrl")
                            .also {
                                logger.d("request sanitizedUrl: $it")
                            }
                    } else {
                        this
                    }
                }
            }

            binding.webView.addJavascriptInterface(SubmissionBridge(viewModel), "NativeSubmissionHandler")
            binding.webView.loadUrl(form.url)

            logger.d("Loading url: ${form.url}")
            }
            loadForm?.invoke()
        }
    }

    override fun onDestroyView() {
        // Replace the client, which holds a reference to this fragment
        binding.webView.webViewClient = WebViewClient()
        // Lets the next view's first onPageFinished run setup again.
        setupDone = false

        super.onDestroyView()
    }

    /**
     * The form and the NativeSubmissionHandler bridge both need JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.webView.settings) {
            javaScriptEnabled = true
            allowFileAccess = true
            allowContentAccess = true
        }
        // Reloads the last received form into the new WebView.
        loadForm?.invoke()

        // The toolbar back button leaves the form by resetting the view model state.
        disposables.add(binding.toolbar.navigationClicks().subscribe {
            viewModel.resetState()
        })
    }

    private fun setupWebForm(form: TimeCardSignOffState.SubmitRequest) {
        // onPageFinished can fire more than once, so the script is injected once per fragment
        // view. The view check skips callbacks that arrive after the view is gone.
        if (setupDone.not() && view != null) {
            logger.d("Setting up web form")
            setupDone = true
            binding.loadingIndicator.visibility = View.GONE

            // Wrapping the script in a function keeps its variables local. evaluateJavascript
            // hands the callback the JSON-encoded return value, here "\"success\"".
            val setupScript = """
            (function () {
            ${buildSetupScript(form)}
            return 'success';
            })()""".trimMargin()

            binding.webView.evaluateJavascript(setupScript) { result ->
                logger.d("Form setup: $result")
            }
        }
    }

    /**
     * Submit sets window.webViews.submitTimeCardWaiverForm and listens for 'form-results', passing
     * event.detail to the bridge. View sets viewTimeCardWaiverResponse from parsed data and adds
     * no listener. Both set the locale to the default language code, for example "en".
     */
    private fun buildSetupScript(form: TimeCardSignOffState.SubmitRequest): String {
        return when (form) {
            is TimeCardSignOffState.SubmitRequest.Submit -> {
                """
            window.webViews = { };
            window.webViews.submitTimeCardWaiverForm = { };
            window.webViews.submitTimeCardWaiverForm.surveyJson = JSON.stringify(${jsonExpression(form.workFormName)});
            window.webViews.locale = `${Locale.getDefault().language}`;

            window.addEventListener('form-results', function(event) {
                NativeSubmissionHandler.onResponseSubmitted(event.detail);
            });
        """.trimIndent()
            }
            is TimeCardSignOffState.SubmitRequest.View -> {
                """
            window.webViews = { };
            window.webViews.viewTimeCardWaiverResponse = { };
            window.webViews.viewTimeCardWaiverResponse.surveyJson = ${jsonExpression(form.surveyJson)};
            window.webViews.viewTimeCardWaiverResponse.surveyData = ${jsonExpression(form.surveyData)};
            window.webViews.viewTimeCardWaiverResponse.surveyUnexpectedAnswers = ${jsonExpression(form.surveyUnexpectedAnswers)};
            window.webViews.locale = `${Locale.getDefault().language}`;
        """.trimIndent()
            }
        }
    }

    // Passes JSON text to the page as a quoted string literal that is parsed there
    private fun jsonExpression(value: Any?): String =
        value?.let { "JSON.parse(${JSONObject.quote(it.toString())})" } ?: "null"

    class SubmissionBridge(private val viewModel: TimeCardSignOffViewModel) {
        @JavascriptInterface
        fun onResponseSubmitted(response: String) {
            viewModel.onResponseSubmitted(response)
        }

        companion object
    }
}

/**
 * The virtual host served by the asset loader; form.url gets asset content only when it uses this
 * host.
 */
private const val WEB_CONTENT_ROOT = "webform.example"
