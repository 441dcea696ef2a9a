/*
 * Shows view-binding content as a hideable bottom sheet inside a CoordinatorLayout. The content is
 * inflated the first time `binding` is read, and the shared BottomSheetBehavior and back-press
 * callback are attached to it then. `show()` waits 250 ms for layout, then compares
 * `contentHeight` with the root height to choose between a sheet that only expands and a
 * collapsible sheet that peeks at the root height. The sheet callback tracks the expanded,
 * collapsed and hidden states. It enables back handling while the sheet is visible and reports
 * visibility with the measured height to `onVisibilityChanged`. After `dispose()`, reading
 * `binding` fails the check in `inflateContent`, so disposal must be the last call.
 */
package app.dialog2

import androidx.viewbinding.ViewBinding as ListItemModel
import app.common.findAppCompatActivity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import io.reactivex.rxjava3.disposables.Disposable

@Suppress("LeakingThis")
abstract class BottomSheetComponent<out VB : ListItemModel>(
    private val bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val parent: CoordinatorLayout,
    private val onVisibilityChanged: (visibleHeight: Int, visible: Boolean) -> Unit
) : ChoiceMarker, Disposable
{
    protected val context: Context
        get() = parent.context

    private var disposed = false
    private var _binding: VB? = null

    // Target sheet state: STATE_COLLAPSED when the content is taller than the sheet, else STATE_EXPANDED
    private var state = STATE_EXPANDED
    // Mirrors the last expanded or collapsed state that was seen, so that `onSheetStateChanged`
    // runs only on a real change; hiding resets it to false.
    private var expanded = false
    private var peekHeight = 0
    // Both heights mean something only after the delayed measurement in `show()` has run.
    private var fullHeight = Int.MAX_VALUE

    // Settled means the content exists and the sheet rests expanded or collapsed, not hidden or
    // moving; `show` and `hide` use it to ignore repeated calls.
    val isSettled: Boolean
        get() = _binding != null && (behavior.state == STATE_EXPANDED || behavior.state == STATE_COLLAPSED)

    // Subclasses override this to report the natural content height. The default is the root
    // height, which is also `fullHeight`, so without an override `show()` always takes the
    // expanded branch.
    protected open val contentHeight: Int
        get() = binding.root.height

    // The first read inflates the content and calls `onContentInflated` once; `dispose` clears the
    // reference, and a later read throws through the check in `inflateContent`.
    protected val binding: VB
        get() = _binding ?: inflateContent().also {
            _binding = it
            onContentInflated()
        }

    protected fun show()
    {
        if (isSettled.not())
        {
            // Resets the bottom padding added by an earlier collapsed show, so it does not distort
            // the new measurement.
            with(binding.root) {
                setPaddingRelative(paddingStart, paddingTop, paddingEnd, 0)
            }

            // The delay lets layout run so the heights are real; the disposed check skips the work
            // if the component was torn down in the meantime.
            binding.root.postDelayed({
                if (disposed.not())
                {
                    fullHeight = binding.root.height
                    peekHeight = contentHeight

                    // Example: parent 1000, root 600, content 900 gives a collapsible sheet
                    // peeking at 600 with bottom padding 1000 - 900 = 100. Content 400 instead
                    // gives an expanded-only sheet in which `skipCollapsed` makes a drag go
                    // straight to hidden.
                    if (peekHeight > fullHeight)
                    {
                        state = STATE_COLLAPSED
                        behavior.skipCollapsed = false
                        behavior.peekHeight = fullHeight
                        binding.root.setPaddingRelative(
                            binding.root.paddingStart, binding.root.paddingTop,
                            binding.root.paddingEnd, parent.height - peekHeight)
                    }
                    else
                    {
                        state = STATE_EXPANDED
                        behavior.skipCollapsed = true
                        behavior.peekHeight = 0
                    }

                    // Set before the state change, so the callback's first settle matches it and
                    // does not call `onSheetStateChanged`.
                    expanded = state == STATE_EXPANDED
                    behavior.state = state
                }
            }, 250)
        }
    }

    protected fun hide()
    {
        if (isSettled)
        {
            // Disabled at once, so back presses during the hide animation are not consumed by this
            // sheet.
            backPressedCallback.isEnabled = false
            behavior.state = STATE_HIDDEN
        }
    }

    // The default only suits sheets that never collapse; subclasses whose content can collapse
    // must override this without calling super, or the first expand or collapse throws.
    protected open fun onSheetStateChanged(expanded: Boolean)
    {
        if (state == STATE_COLLAPSED)
            throw UnsupportedOperationException("Implement method to render content in expanded and collapsed mode")
    }

    // `expand` and `collapseToPeek` act only on a collapsible sheet resting in the opposite state;
    // otherwise they do nothing.
    protected fun expand()
    {
        if (state == STATE_COLLAPSED && behavior.state == STATE_COLLAPSED)
            behavior.state = STATE_EXPANDED
    }

    protected fun collapseToPeek()
    {
        if (state == STATE_COLLAPSED && behavior.state == STATE_EXPANDED)
            behavior.state = STATE_COLLAPSED
    }

    protected abstract fun onContentInflated()

    override fun isDisposed(): Boolean
        = disposed

    // Calling this twice is harmless. Callbacks and the view are detached only if the content was
    // ever inflated.
    override fun dispose()
    {
        if (disposed.not())
        {
            disposed = true

            _binding?.also {
                behavior.removeBottomSheetCallback(bottomSheetCallback)
                backPressedCallback.remove()
                parent.removeView(it.root)
                _binding = null
            }
        }
    }

    // Created disabled; `setEnabledState` turns it on only while the sheet is visible. A back
    // press first collapses an expanded collapsible sheet, and otherwise hides it.
    private val backPressedCallback: OnBackPressedCallback by lazy(LazyThreadSafetyMode.NONE) {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed()
            {
                if (state == STATE_COLLAPSED && behavior.state == STATE_EXPANDED)
                    behavior.state = STATE_COLLAPSED
                else
                    hide()
            }
        }
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback by lazy(LazyThreadSafetyMode.NONE) {
        object : BottomSheetBehavior.BottomSheetCallback()
        {
            /**
             * Remembers the last value passed to `setEnabledState`, so `onVisibilityChanged` fires
             * once per transition between hidden and visible, not on every expand or collapse.
             */
            private var enabled = false

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            )
            {
                // Do nothing
            }

            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            )
            {
                when (newState)
                {
                    // Dragging, settling and other states are ignored here.
                    STATE_HIDDEN ->
                    {
                        expanded = false
                        setEnabledState(false)
                    }
                    STATE_COLLAPSED, STATE_EXPANDED ->
                    {
                        val expand = newState == STATE_EXPANDED
                        if (expand != expanded)
                        {
                            expanded = expand
                            onSheetStateChanged(expanded)
                        }

                        setEnabledState(true)
                    }
                }
            }

            private fun setEnabledState(enable: Boolean)
            {
                if (enable != enabled)
                {
                    enabled = enable
                    backPressedCallback.isEnabled = enable

                    // `fullHeight` is reported as the visible height both when the sheet appears
                    // and when it hides.
                    onVisibilityChanged(fullHeight, enable)
                }
            }
        }
    }

    // Starts hidden and hideable, so newly added content stays off-screen until `show()` sets a
    // target state.
    private val behavior: BottomSheetBehavior<View> by lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetBehavior<View>().apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    private fun inflateContent(): VB
    {
        check(disposed.not()) {
            "Component already disposed"
        }

        // The root is not attached here; it is added below, after its layout params carry the
        // behavior.
        val b = bindingFactory(LayoutInflater.from(context), parent, false)

        (b.root.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior

        // If no activity is found, back presses are never routed to this sheet.
        parent.findAppCompatActivity()?.onBackPressedDispatcher?.addCallback(backPressedCallback)

        parent.addView(b.root)

        return b
    }
}
