/*
 * Supplies the dialog presenter used from Compose: a static composition local whose default is a
 * presenter that ignores every request, and a composable that builds a ComposeCommonDialogWrapper
 * for a View through its public single-View constructor. The result is remembered per View, so
 * recomposition reuses one presenter until the View changes.
 */
package app.common

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import com.elvotec.core.presentation.ComposeCommonDialogWrapper
import java.lang.reflect.Constructor

/**
 * Overwritten with the same constructor on each new remember computation and read straight after
 * the write, inside the lock.
 */
private var dialogConstructor: Constructor<ComposeCommonDialogWrapper>? = null

private val lock = Any()

/**
 * Composition-local for the dialog presenter.
 *
 * Defaults to a presenter that does nothing.
 */
private val LocalDialogPresenter = staticCompositionLocalOf { createDialogPresenter() }

private fun createDialogPresenter(): FragmentDialogPresenter {
    return NoOpDatePickerPresenter()
}

fun getLocalDialogPresenter(): ProvidableCompositionLocal<FragmentDialogPresenter> {
    return LocalDialogPresenter
}

@Composable
fun rememberFragmentDialogPresenter(view: View = LocalView.current): FragmentDialogPresenter {
    return remember(view) {
        synchronized(lock) {
            dialogConstructor = ComposeCommonDialogWrapper::class.java.getConstructor(
                View::class.java,
            )
            // The cast throws ClassCastException if the created wrapper does not implement
            // FragmentDialogPresenter.
            dialogConstructor!!.newInstance(view) as FragmentDialogPresenter
        }
    }
}
