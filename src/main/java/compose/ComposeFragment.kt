/*
 * Base fragment that hosts Compose UI inside a ComposeView, which onCreateView creates. Subclasses
 * call setContent, which wraps their content in a dialog presenter, this fragment, and the values
 * list. Because setContent casts view to ComposeView, it only works after the view exists. The
 * values list must be assigned before setContent runs. Pending actions are dispatched by looking
 * up a handler keyed on the action's runtime class.
 */
package compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.auth.model.ResultHolder
import app.common.getLocalDialogPresenter
import app.common.rememberFragmentDialogPresenter
import app.screen.ScreenTitle
import app.navigation.PendingActionHandler as ComposeScreen
import kotlin.reflect.KClass

abstract class ComposeFragment : Fragment(), ComposeScreen, ScreenTitle {

    /**
     * Subclasses may override this to change when the composition is disposed; by default it
     * follows the view tree's lifecycle.
     */
    open val viewCompositionStrategy: ViewCompositionStrategy
        get() = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed

    /**
     * Lookups use the exact runtime class, so a subclass of an action type finds no entry under
     * its parent's key.
     */
    private val handlers = mutableMapOf<KClass<*>, (Any) -> Unit>()

    // Initialized by ComposeScreenCallbacks when the fragment is first created
    var values: List<ProvidedValue<*>> = emptyList()

    /**
     * Must run after onCreateView; before that, view is null and the cast fails.
     */
    protected fun setContent(content: @Composable () -> Unit) {
        (view as ComposeView).setContent {
            // The dialog presenter and this fragment are provided first, and the injected values
            // are spread in after them.
            CompositionLocalProvider(
                getLocalDialogPresenter() provides rememberFragmentDialogPresenter(),
                LocalFragment provides this,
                *values.toTypedArray()
            ) {
                content()
            }
        }
    }

    /**
     * Returns true after passing the action's getResult() to a matching handler, and false if no
     * handler is keyed to its class.
     */
    override fun handlePendingAction(pendingAction: ResultHolder): Boolean {
        handlers[pendingAction::class]?.let { handler ->
            handler(pendingAction.getResult())
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is built on each view creation; setContent fills it in later.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(viewCompositionStrategy)
        }
    }
}
