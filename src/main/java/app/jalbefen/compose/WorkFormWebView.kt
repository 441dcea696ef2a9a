/*
 * Shows a server-hosted work form in a WebView, serves local assets for its requests, runs a setup
 * script once the page has loaded, and relays the page's file-upload requests to a system picker
 * that can also offer the camera. Page requests pass through the WebViewClient, which rewrites
 * paths and answers from bundled assets when they match. A file request from the page goes to the
 * WebChromeClient. That client either launches the picker or first asks for camera permission; a
 * LaunchedEffect and a rationale dialog resume or cancel the stored request from shared Compose
 * state. Picked URIs go through onFilesSelected before they are handed back to the page, and
 * removed attachments are pushed to the page through removeAttachments.
 */
package app.jalbefen.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.webkit.WebViewAssetLoader
import app.workform.WorkFormAttachment
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber as Logger2
import resources.R
import app.ui.button.AppButtonDefaults

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun WorkFormWebView(
    htmlFileName: String,
    initScript: String,
    attachments: List<WorkFormAttachment> = emptyList(),
    onFilesSelected: (suspend (Array<Uri>) -> Array<Uri>?)? = null,
    onWebViewCreated: ((WebView) -> Unit)? = null,
) {
    val context = LocalContext.current
    // The remembered WebViewClient is built only once per initScript, so it reads attachments
    // through this state to get the latest list rather than the one captured when it was created.
    val currentAttachments = rememberUpdatedState(attachments)
    // Requests to the configured domain are mapped onto the "workform-webview" asset folder. The
    // incoming path is re-parsed as a Uri and only its path part is kept, so a suffix such as a
    // query string does not reach the asset lookup.
    val assetLoader = remember(context) {
        val pathHandler = WebViewAssetLoader.AssetsPathHandler(context)
        WebViewAssetLoader.Builder()
            .setDomain("forms.example")
            .addPathHandler("/") { path ->
                pathHandler.handle("/workform-webview/" + path.toUri().path)
            }
            .build()
    }

    // Holds the WebView's upload callback while the picker is open. Every delivery path clears it
    // afterwards, so each callback is answered at most once from here.
    val filePathCallback: MutableState<ValueCallback<Array<Uri>>?> = remember {
        mutableStateOf(null)
    }

    // Holds a file request that is waiting on the camera permission answer, together with its
    // params so the picker can be launched later.
    val pendingFileChooser: MutableState<Pair<ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams>?> = remember {
        mutableStateOf(null)
    }

    // null means no permission answer is waiting to be handled; true or false is the latest result
    // reported by the permission request.
    val permissionPending: MutableState<Boolean?> = remember {
        mutableStateOf(null)
    }

    val cameraPermission = rememberPermissionState(android.Manifest.permission.CAMERA) {
        permissionPending.value = it
    }

    // Starts true and is only ever set to false, by a cancel or a skip. Once it is false, a denied
    // permission launches the picker straight away without the rationale dialog.
    val cameraAllowed: MutableState<Boolean> = remember {
        mutableStateOf(true)
    }

    val webViewClient = remember(initScript) {
        object : WebViewClient() {
            private var pageInitialised: Boolean = false

            override fun onPageFinished(view: WebView?, url: String?) {
                // The flag keeps the setup script from running again on later page loads handled
                // by the same client instance. The script is wrapped in an IIFE that returns
                // 'success', so the callback logs that value when the script runs to completion.
                if (!pageInitialised) {
                    val script = """
            (function () {
            $initScript
            return 'success';
            })()""".trimMargin()
                    pageInitialised = true
                    view?.evaluateJavascript(script) { Logger2.i("Form setup: $it") }
                    view?.let { removeAttachments(currentAttachments.value, it) }
                }
            }

            // Collapses doubled slashes and the "/u/" segment so the asset loader can match the path
            private fun Uri.fixPath(): Uri {
                // Only rebuilds the Uri when the path actually changed, and then uses only the
                // scheme, host and path. For example, "/u//css/a.css" becomes "/u/css/a.css" after
                // the first replace and "/css/a.css" after the second.
                return path?.let { path ->
                    path.replace("//", "/").replace("/u/", "/")
                }?.takeIf { it != path }?.let {
                    Uri.parse(scheme + "://" + host + it)
                } ?: this
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest,
            ): WebResourceResponse? {
                // A null response lets the WebView load the request from the network as usual.
                val response = assetLoader.shouldInterceptRequest(request.url.fixPath())
                if (response == null) Logger2.i("Accessing external web page ${request.url}")
                return response
            }
        }
    }

    val pendingCameraUri = remember {
        mutableStateOf<String?>(null)
    }

    val scope = rememberCoroutineScope()

    val fileChooserLauncher = rememberLauncherForActivityResult(
        contract = object : ActivityResultContract<WebChromeClient.FileChooserParams, Array<Uri>?>() {
            override fun createIntent(
                context: Context,
                input: WebChromeClient.FileChooserParams,
            ): Intent {
                val intent = input.createIntent()
                // The permission is read at the moment the intent is built. Without it, the plain
                // intent from the page's params is returned and no camera option is offered.
                val snapIntent = if (cameraPermission.status.isGranted) {
                    val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Set up output file for the captured image
                    val tempDir = File(context.cacheDir, "com.example.jalbefen.tmp").apply { mkdirs() }
                    // Each launch creates a new, uniquely named empty file in the cache subfolder,
                    // which the camera app then overwrites.
                    val photo = File.createTempFile("snap_image", ".jpg", tempDir)
                    // Use FileProvider to get a content URI
                    val photoURI = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.fileprovider",
                        photo
                    )
                    // Remembered so that parseResult can fall back to the photo when the result
                    // intent carries neither data nor clipData.
                    pendingCameraUri.value = "file:${photo.absolutePath}"
                    // Camera writes the picture to this URI
                    pictureIntent.putExtra("output", photoURI)
                    pictureIntent
                } else null
                // The chooser shows the page's content picker as the main target and adds the
                // capture intent as an extra initial option.
                return snapIntent?.let {
                    Intent(Intent.ACTION_CHOOSER).apply {
                        putExtra(Intent.EXTRA_INTENT, intent)
                        putExtra(Intent.EXTRA_TITLE, input.title)
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(it))
                    }
                } ?: intent
            }

            override fun parseResult(
                resultCode: Int,
                intent: Intent?,
            ): Array<Uri>? {
                // Order of lookup: a single picked URI, then a multi-selection from clipData, then
                // the camera output path.
                return if (resultCode == Activity.RESULT_CANCELED) null
                else {
                    // A single URI in data wins, then every item in clipData. Only when both are
                    // missing is the stored camera path parsed; a parse failure becomes null.
                    intent?.data?.let { arrayOf(it) }
                        ?: intent?.clipData?.let { (0..<it.itemCount).map { i -> it.getItemAt(i).uri } }?.toTypedArray()
                        ?: runCatching { pendingCameraUri.value?.toUri() }.getOrNull()?.let { arrayOf(it) }
                }
            }
        }
    ) { uris: Array<Uri>? ->
        if (onFilesSelected != null) {
            // A cancelled or empty result is passed on as null, which tells the WebView the upload
            // was cancelled so it can start a new one later.
            if (uris == null) {
                filePathCallback.value?.onReceiveValue(null)
                filePathCallback.value = null
                return@rememberLauncherForActivityResult
            }
            // onFilesSelected may suspend and may return null. Whatever it returns is delivered to
            // the page as-is.
            scope.launch {
                val selected = onFilesSelected(uris)
                filePathCallback.value?.onReceiveValue(selected)
                filePathCallback.value = null
            }
        }
    }

    // Rejects the stored request, clears the permission answer and turns off the camera path. This
    // hides the dialog, because its condition needs cameraAllowed to be true.
    fun cancelFileChooser() {
        pendingFileChooser.value?.let {
            it.first.onReceiveValue(null)
            pendingFileChooser.value = null
        }
        permissionPending.value = null
        cameraAllowed.value = false
    }

    val webChromeClient = remember {
        object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                callback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // Returning true means this code now owns the callback and must answer it.
                // Returning false when no onFilesSelected is given leaves the request to the
                // WebView.
                return if (onFilesSelected != null) {
                    // Without the permission, the request is only stored here. The permission
                    // result lands in permissionPending, and the LaunchedEffect or the dialog
                    // decides what happens next.
                    if (!cameraPermission.status.isGranted) {
                        cameraPermission.launchPermissionRequest()
                        pendingFileChooser.value = callback to fileChooserParams
                        true
                    } else {
                        filePathCallback.value = callback
                        fileChooserLauncher.launch(fileChooserParams)
                        true
                    }
                } else {
                    false
                }
            }
        }
    }

    LaunchedEffect(
        pendingFileChooser.value,
        permissionPending.value
    ) {
        // Launches when the permission was granted, or when it was denied after the user had
        // already opted out of the camera. A denial while cameraAllowed is still true is left for
        // the rationale dialog. In every case permissionPending is reset, so the same answer is
        // not handled twice.
        if (
            permissionPending.value == true ||
            (permissionPending.value == false && !cameraAllowed.value)
        ) {
            pendingFileChooser.value?.let {
                filePathCallback.value = it.first
                fileChooserLauncher.launch(it.second)
                pendingFileChooser.value = null
            }
            permissionPending.value = null
        }
    }

    AndroidView(
        factory = {
            WebView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The hook runs before the settings and clients are applied, so any WebViewClient
                // or WebChromeClient it sets is replaced by the two below.
                onWebViewCreated?.invoke(this)
                settings.javaScriptEnabled = true
                this.webViewClient = webViewClient
                this.webChromeClient = webChromeClient
                // The form page comes from the API base URL setting (the server serves it).
                this.loadUrl(Aa.Settings.Source(it).apiUrl + "web-views/work-forms/$htmlFileName")
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { it ->
            removeAttachments(attachments, it)
        }
    )

    // Shown only after a denial has been reported and while the camera path is still enabled;
    // cancelFileChooser and both buttons turn it off.
    if (!cameraPermission.status.isGranted && permissionPending.value == false && cameraAllowed.value) {
        PermissionRationaleDialog(
            permissionsLevelsName = stringResource(R.string.camera_permission_name),
            title = stringResource(R.string.camera_permission_description),
            message = stringResource(R.string.camera_permission_rationale),
            onDismiss = ::cancelFileChooser,
            bodyContent = {
                Button(
                    onClick = {
                        if (cameraPermission.status.shouldShowRationale) cameraPermission.launchPermissionRequest()
                        else {
                            // When no rationale may be shown, the permission cannot be requested
                            // again from the app. The button opens the app's system settings page
                            // and rejects the pending upload.
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.parse("package:${context.packageName}")
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                addCategory(Intent.CATEGORY_DEFAULT)
                            }
                            context.startActivity(intent)
                            pendingFileChooser.value?.let {
                                it.first.onReceiveValue(null)
                                pendingFileChooser.value = null
                            }
                            permissionPending.value = null
                            cameraAllowed.value = false
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.camera_permission_action))
                }
            },
            footerContent = pendingFileChooser.value?.let {
                {
                    // Present only while a request is waiting. It launches the picker without the
                    // permission, so createIntent builds the plain picker with no camera option.
                    FilledTonalButton(
                        onClick = {
                            pendingFileChooser.value?.let {
                                filePathCallback.value = it.first
                                fileChooserLauncher.launch(it.second)
                                pendingFileChooser.value = null
                            }
                            permissionPending.value = null
                            cameraAllowed.value = false
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = AppButtonDefaults.tonalButtonColors()
                    ) {
                        Text(text = stringResource(R.string.camera_permission_action))
                    }
                }
            }
        )
    }
}

/**
 * Sends nothing when the list is empty. Each attachment is reduced to its id and question, encoded
 * as a JSON array, and written into the script as a literal. JSON.stringify turns that literal
 * back into a string for the page function. The call runs on every AndroidView update and once
 * more from onPageFinished after the page has loaded.
 */
private fun removeAttachments(
    attachments: List<WorkFormAttachment>,
    it: WebView,
) {
    if (attachments.isEmpty()) return
    val attachmentsRemoved = attachments.map { CheckListState(it.id, it.question) }
    it.evaluateJavascript(
        """
        (function () {
        window.webViews.workForm.submitWorkForm.handleRemoveFiles(JSON.stringify(${
            Json.encodeToString(
                ListSerializer(CheckListState.serializer()),
                attachmentsRemoved
            )
        }));
        return 'success';
        })()
    """.trimIndent()
    ) {
        Logger2.i("Removed attachments: $it")
    }
}
