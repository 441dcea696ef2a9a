/*
 * Hosts the app's single fragment container. On creation it injects its dependencies from the
 * app-level component, installs the fragment factory and lifecycle callbacks, and may start UXCam
 * recording. It then adds a NavFragment to frame_root once the Google Play Services check passes.
 * New intents, back-press notifications and the Play Services retry all reach that NavFragment
 * through findNavFragment. As a DialogHost it tracks at most one dialog, by weak reference and
 * tag, and permission and activity results it does not handle itself go to the injected platform
 * callback handler.
 */
package com.elvotec.crew.app.presentation

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.transition.Fade
import app.callbacks.PlatformCallbackHandler
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.uxcam.UXCam
import com.elvotec.crew.app.presentation.main.MainFragment
import com.elvotec.crew.app.presentation.navigation.NavFragment
import app.common.logDialogError
import app.common.showDialog
import app.common.DialogHost
import app.common.isLowRamDevice2 as isLowRamDevice
import app.common.setBackgroundColorRes
import compose.ComposeScreenCallbacks
import app.di4.getAppCacheProvider
import app.core.device.isDebuggable
import app.dialog2.ConfirmDialogBuilder
import app.flags.FeatureFlags
import androidx.fragment.app.strictmode.FragmentStrictMode as FragmentPolicies
import fragments.FragmentAttachListener
import app.di2.MoreNavComponent
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.launch.LaunchActivityHolder
import timber.log.Timber as AppLog
import settings2.ComponentSettings

class LaunchActivity : AppCompatActivity(R.layout.activity_layout), FragmentAttachListener, DialogHost {

    @Inject
    lateinit var composeFragmentLifecycleHook: ComposeScreenCallbacks

    @Inject
    lateinit var appFragmentFactory: FragmentFactory

    @Inject
    lateinit var platformCallbackHandler: PlatformCallbackHandler

    @Inject
    lateinit var appActivityProvider: LaunchActivityHolder

    /**
     * Weak so the activity never keeps a dismissed dialog alive; null means no dialog is currently
     * tracked.
     */
    private var dialogReference: WeakReference<Dialog>? = null
    /**
     * Tag of the tracked dialog, compared in dismissByName and cleared together with
     * dialogReference in dismissDialog.
     */
    private var dialogTag: String? = null

    init {
        // The listener runs once a Context exists, before onCreate, so the policy already applies
        // to fragments restored from saved state.
        addOnContextAvailableListener { ctx ->
            val policyBuilder = FragmentPolicies.Policy.Builder()
                .detectFragmentReuse()
                .detectFragmentTagUsage()
                .detectRetainInstanceUsage()
                .detectSetUserVisibleHint()
                .detectTargetFragmentUsage()
                .detectWrongFragmentContainer()
            // Debug builds crash on fragment violations, release builds only log them
            if (ctx.isDebuggable()) {
                policyBuilder.penaltyDeath()
            } else {
                policyBuilder.penaltyListener { violation -> AppLog.e(violation) }
            }
            supportFragmentManager.setStrictModePolicy(policyBuilder.build())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection requires the app-level provider to implement MoreNavComponent; any other type
        // fails fast with an exception.
        val coreComponent = getAppCacheProvider() as? MoreNavComponent
            ?: throw IllegalArgumentException("CoreComponent doesn't extend ${MoreNavComponent::class.java.kotlin.qualifiedName}")
        coreComponent.inject(this)
        // Factory and callbacks are set before super.onCreate because that call recreates saved
        // fragments; the true flag also covers child fragments.
        supportFragmentManager.setFragmentFactory(appFragmentFactory)
        supportFragmentManager.registerFragmentLifecycleCallbacks(composeFragmentLifecycleHook, true)
        super.onCreate(savedInstanceState)
        val logger = AppLog
        logger.i("Attempting to enable UXCam (already started=${UXCam.isRecording()})")
        if (FeatureFlags.isUxCamEnabled()) {
            // Opt-in is requested only when the user is not already opted in, while the session
            // start below runs whenever the flag is on.
            if (!UXCam.optInOverallStatus()) {
                UXCam.optInOverall()
                UXCam.optIntoVideoRecording()
            }
            UXCam.startWithConfiguration(
                ComponentSettings.Builder("YOUR_UXCAM_APP_KEY")
                    .setVisible(false)
                    .build()
            )
            logger.i("UXCam Started for new clocked in users ${UXCam.isRecording()}")
        }
        appActivityProvider.bindActivity(this)
        // After recreation the fragment manager restores the existing NavFragment, so only a fresh
        // start adds one, and show=false means a failed check here adds nothing and shows no
        // dialog.
        if (savedInstanceState == null) {
            showNavFragment(false)
        }
    }

    // region Navigation Entrypoints
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the newest intent; if no NavFragment is
        // present the intent is only stored.
        setIntent(intent)
        findNavFragment()?.handleIntent(intent)
    }
    // endregion

    // region Google Play Services
    private fun checkPlayServices(show: Boolean): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Returns true only on SUCCESS. On failure with show=true, a resolvable error shows the
        // platform dialog, whose result returns through onActivityResult with
        // GOOGLE_PLAY_SERVICES_RESOLUTION_REQ. Any other error shows a confirm dialog instead,
        // unless the activity is finishing.
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this, 11744430)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (show) {
                if (googleApiAvailability.isUserResolvableError(resultCode)) {
                    val dialog = googleApiAvailability.getErrorDialog(this, resultCode, GOOGLE_PLAY_SERVICES_RESOLUTION_REQ)
                    if (dialog != null) {
                        // Not cancelable, so the user cannot leave the dialog with back and skip
                        // the resolution flow.
                        dialog.setCancelable(false)
                        dialog.show()
                    }
                } else {
                    if (isFinishing) {
                        logDialogError("Calling showAlert when activity is finishing")
                    } else {
                        val dialog = ConfirmDialogBuilder(this).apply {
                            setTitle(R.string.error_title)
                            setMessage(R.string.google_play_services_update_required)
                            // Retry repeats the check with show=true, so a still-failing device
                            // gets another dialog.
                            setPositiveAction(R.string.retry) { checkPlayServices(true) }
                        }.create()
                        dialog.show()
                        showDialog(null, dialog, null)
                    }
                }
            }
            return false
        }
        return true
    }
    // endregion

    // region DialogHost
    private fun dismissDialog() {
        // The fields are cleared before dismissing, so the dismiss listener sees no tracked
        // dialog; if the dialog was already collected, only the fields are reset.
        val reference = dialogReference ?: return
        dialogTag = null
        dialogReference = null
        val dialog = reference.get() ?: return
        reference.clear()
        dialog.dismiss()
    }

    fun clearDialogState() {
        // The nav fragment is notified first, then any tracked dialog is dismissed.
        findNavFragment()?.notifyFragmentBackPressed()
        dismissDialog()
    }

    override fun onDialogShown(owner: LifecycleOwner?, dialog: Dialog, tag: String?) {
        // Any previously tracked dialog is dismissed first, so only one dialog is tracked at a
        // time.
        clearDialogState()
        var dialogLifecycleObserver: DefaultLifecycleObserver? = null
        // With an owner, the dialog is dismissed when that lifecycle is destroyed, but only if it
        // is still the tracked dialog, and its cancel listener is removed first.
        if (owner != null) {
            dialogLifecycleObserver = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    if (dialogReference?.get() == dialog) {
                        /* Clear the reference so dismissByName() and onDismiss do not trigger. */
                        dialogReference = null
                        dialog.setOnCancelListener(null)
                        dialog.dismiss()
                    }
                }
            }
            owner.lifecycle.addObserver(dialogLifecycleObserver)
        }
        dialogTag = tag
        dialogReference = WeakReference(dialog)
        // Replaces any dismiss listener already set on the dialog. The identity check keeps a late
        // dismissal of an older dialog from clearing a newer one, and the observer is detached so
        // the owner stops holding it.
        dialog.setOnDismissListener {
            if (dialogReference?.get() == it) {
                dialogReference?.clear()
                dialogReference = null
            }
            if (dialogLifecycleObserver != null) {
                owner?.lifecycle?.removeObserver(dialogLifecycleObserver)
            }
        }
    }

    override fun dismissByName(name: String) {
        // Exact match on the stored tag; a dialog registered with a null tag can never be
        // dismissed by name.
        if (dialogTag == name) {
            dismissDialog()
        }
    }
    // endregion

    // region Lifecycle
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every request code is forwarded after the framework's own handling.
        platformCallbackHandler.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Play Services resolution code is handled here; every other code goes to the
        // platform handler.
        when (requestCode) {
            GOOGLE_PLAY_SERVICES_RESOLUTION_REQ -> {
                // The nav fragment is only retried while the activity is at least started.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // isResume=true makes a still-failing check show its dialog again instead of
                    // failing silently.
                    showNavFragment(true)
                }
            }
            else -> {
                platformCallbackHandler.onActivityResult(this, requestCode, resultCode, data)
            }
        }
    }

    override fun onFragmentAttached(childFragment: Fragment) {
        val parentFragment = childFragment.parentFragment
        when {
            // Fragments directly under MainFragment get fade transitions, and only on low-RAM
            // devices.
            parentFragment is MainFragment -> {
                if (isLowRamDevice()) {
                    childFragment.enterTransition = Fade(Fade.IN)
                    childFragment.exitTransition = Fade(Fade.OUT)
                }
            }
            // Fragments pushed onto the navigation stack get an opaque background when they have none
            childFragment !is MainFragment && parentFragment is NavFragment -> {
                // If the fragment has no view yet, the background is left alone.
                val view = childFragment.view ?: return
                if (view.background == null) {
                    view.setBackgroundColorRes(android.R.attr.colorBackground)
                }
            }
        }
    }
    // endregion

    private fun findNavFragment(): NavFragment? {
        // Null when the container is empty or holds something other than a NavFragment.
        return supportFragmentManager.findFragmentById(R.id.frame_root) as? NavFragment
    }

    private fun showNavFragment(isResume: Boolean) {
        // Adds only when the check passes and frame_root is empty, so repeated calls never stack
        // NavFragments.
        if (checkPlayServices(isResume) && supportFragmentManager.findFragmentById(R.id.frame_root) == null) {
            with(supportFragmentManager.beginTransaction()) {
                add(R.id.frame_root, NavFragment())
                commit()
            }
        }
    }

    override fun onDestroy() {
        // Drops the reference without dismissing the dialog.
        dialogReference = null
        super.onDestroy()
    }

    companion object {
        /**
         * Request code given to the Play Services error dialog and matched in onActivityResult.
         */
        private const val GOOGLE_PLAY_SERVICES_RESOLUTION_REQ = 1008
    }
}
