/*
 * Extension helpers for TextViews, views, transitions, the bottom navigation bar, Glide
 * placeholders and RecyclerView dividers. Colors come from theme attributes via getThemeColor or
 * from color resources via getColorCompat, several setters treat an id of 0 as a request to clear,
 * and the text setters pick visibility, fallback text or color from whether the input is null or
 * blank.
 */
package app.common

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.transition.Transition
import app.dialog2.BottomSheetComponent
import timber.log.Timber
import com.bumptech.glide.request.BaseRequestOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elvotec.core.presentation.BottomNavBehavior

/**
 * With keepOriginalColor false, the whole string is wrapped in a plainTextColor span, which
 * overrides the view's own text color; true sets the plain string.
 */
fun TextView.setTextFromRes(@StringRes textRes: Int, keepOriginalColor: Boolean = true) {
    val text: CharSequence = context.getString(textRes)
    val textOut: CharSequence

    if (keepOriginalColor) {
        textOut = text
    } else {
        val builder = SpannableStringBuilder()
        val plainTextColor = context.getThemeColor(R.attr.plainTextColor)
        val colorSpan = ForegroundColorSpan(plainTextColor)
        // Always 0 here because the builder is new, so the span covers the whole string.
        val spanStart = builder.length
        builder.append(text)
        builder.setSpan(colorSpan, spanStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textOut = SpannedString(builder)
    }

    setText(textOut)
}

fun TextView.setTextOrFallback(text: CharSequence?, @StringRes fallbackRes: Int, keepState: Boolean = true) {
    val fallbackState = R.attr.placeholderColor
    val state = R.attr.textColorState

    // Only a SpannedString takes this early path, keeping its own span colors and the view's
    // current text color; a SpannableString or a builder goes through the color path below.
    if (text is SpannedString) {
        setText(text)
        return
    }

    // Blank text shows fallbackRes in placeholderColor, other text uses textColorState; keepState
    // false uses plainTextColor for both, and any compound drawables get the same tint.
    val colorAttr = if (text.isNullOrBlank()) {
        setText(fallbackRes)
        fallbackState
    } else {
        setText(text)
        state
    }

    val color = context.getThemeColor(if (keepState) colorAttr else R.attr.plainTextColor)
    setTextColor(color)
    if (hasCompoundDrawable()) {
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
    }
}

fun TextView.setLinkifiedText(text: String?, goneOnEmpty: Boolean = true) {
    // Reset first so a view hidden by an earlier empty call shows again.
    visibility = View.VISIBLE

    if (text.isNullOrBlank()) {
        if (goneOnEmpty) visibility = View.GONE else setText("")
        return
    }

    // Links are detected when setText runs, so the mask must be set before it.
    autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
    setText(text)

    // Measure with selection off, then turn selection back on
    setTextIsSelectable(false)
    measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setTextIsSelectable(true)
}

fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrBlank()) {
        // Whitespace-only text also hides the view, and the previous text stays set while hidden.
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setText(text)
    }
}

fun TextView.hasCompoundDrawable(): Boolean {
    return compoundDrawables.any { it != null }
}

fun TextView.setDrawableTintColor(attrId: Int) {
    // 0 clears the tint; any other value is resolved as a theme attribute.
    if (attrId != 0) {
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(context.getThemeColor(attrId)))
    } else {
        clearDrawableTint()
    }
}

fun TextView.setDrawableTintRes(@ColorRes colorRes: Int) {
    if (colorRes != 0) {
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(context.getColorCompat(colorRes)))
    } else {
        clearDrawableTint()
    }
}

fun TextView.clearCompoundDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

fun TextView.clearDrawableTint() {
    TextViewCompat.setCompoundDrawableTintList(this, null)
}

fun TextView.setTextColorAttr(attrId: Int) {
    setTextColor(context.getThemeColor(attrId))
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(context.getColorCompat(colorRes))
}

fun View.setBackgroundColorRes(@AttrRes attrId: Int) {
    // The id is resolved as a theme attribute via getThemeColor, not as a color resource.
    setBackgroundColor(context.getThemeColor(attrId))
}

fun View.setBackgroundTintRes(@ColorRes colorRes: Int) {
    if (colorRes == 0) {
        backgroundTintList = null
    } else {
        val tint = ColorStateList.valueOf(context.getColorCompat(colorRes))
        backgroundTintList = tint
    }
}

fun TextView.setDrawableRes(@DrawableRes drawableRes: Int, isEnd: Boolean = false, setAsTop: Boolean = false) {
    // 0 clears all compound drawables; otherwise setAsTop wins and puts the drawable on top only,
    // else isEnd chooses the end slot over the start. Each call sets all four slots, so drawables
    // on other sides are removed.
    if (drawableRes == 0) {
        clearCompoundDrawables()
    } else {
        val drawable = context.getDrawableCompat(drawableRes)
        val start = if (isEnd) null else drawable
        val end = if (isEnd) drawable else null
        if (setAsTop) setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        else setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, end, null)
    }
}

/** Applies a text appearance style; 0 leaves the text as it is. */
fun TextView.setTextAppearanceRes(@androidx.annotation.StyleRes styleRes: Int) {
    if (styleRes != 0) androidx.core.widget.TextViewCompat.setTextAppearance(this, styleRes)
}

inline fun Transition.doOnTransitionEnd(crossinline action: () -> Unit) {
    addListener(object : Transition.TransitionListener {
        // Never reset, so after one cancel this listener skips every later end; it stays attached
        // after firing, so a reused transition runs the action on each uncanceled end.
        private var isCanceled = false

        override fun onTransitionEnd(transition: Transition) {
            if (!isCanceled) {
                // Errors thrown by the action are logged through Timber, not rethrown.
                runCatching {
                    action()
                }.onFailure { e ->
                    Timber.e(e, "Transition end action error")
                }
            }
        }

        override fun onTransitionCancel(transition: Transition) {
            isCanceled = true
        }

        override fun onTransitionStart(transition: Transition) = Unit

        override fun onTransitionPause(transition: Transition) = Unit

        override fun onTransitionResume(transition: Transition) = Unit
    })
}

/**
 * Does nothing if there is no activity, view or BottomNavBehavior. True calls slideUp and leaves
 * the behavior enabled; false calls slideDown, then disables it.
 */
fun Fragment.setBottomNavVisible(visible: Boolean) {
    (activity)?.apply {
        findViewById<BottomNavigationView>(R.id.bottom_navigation)?.let { bottomNavigationView ->
            (bottomNavigationView.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior?.let {
                    (it as? BottomNavBehavior)?.also { behavior ->
                        behavior.setEnabled(true)
                        // Enabling comes before either slide, so a bar disabled by an earlier
                        // false call is enabled again before it slides up.
                        if (visible) behavior.slideUp(bottomNavigationView)
                        else {
                            behavior.slideDown(bottomNavigationView)
                            behavior.setEnabled(false)
                        }
                    }
                }
        }
    }
}

/**
 * Returns [BottomNavigationView] height or 0 value if not found.
 */
fun View.getBottomNavHeight(): Int {
    return findAppCompatActivity()?.run {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigationView?.let {
            // A bar that has not been measured reports height 0, so 56 dp converted by dpToPxInt
            // is used in its place.
            if (it.height > 0) it.height else this@getBottomNavHeight.context.dpToPxInt(56)
        } ?: 0
    } ?: 0
}

fun Fragment.bindComponent(componentFactory: (CoordinatorLayout) -> BottomSheetComponent<*>): BottomSheetComponent<*> {
    // requireActivity throws if the fragment is detached, and a missing root_coordinator_layout
    // throws IllegalArgumentException; the factory gets the coordinator as its parent, and its
    // result is returned unchanged.
    val parent = requireActivity().findViewById<CoordinatorLayout>(R.id.root_coordinator_layout)
        ?: throw IllegalArgumentException("CoordinatorLayout not found")
    return componentFactory(parent)
}

/**
 * Traverses up the Context hierarchy to find the first [AppCompatActivity] instance.
 * Returns null if none is found.
 */
fun View.findAppCompatActivity(): AppCompatActivity? {
    var contextValue: Context? = context
    while (contextValue != null) {
        if (contextValue is AppCompatActivity) {
            return contextValue
        }
        // Steps through ContextWrapper layers such as theme wrappers; a context that is not a
        // wrapper ends the search with null.
        contextValue = (contextValue as? ContextWrapper)?.baseContext
    }
    return null
}

inline fun <T : BaseRequestOptions<T>> BaseRequestOptions<T>.withLoadingSpinner(context: Context): T {
    // Builds a new, already started CircularProgressDrawable with a stroke of 5 px and a radius of
    // 30 px, colored from progressBarColor, and sets it as the placeholder; the returned T keeps
    // Glide's typed chaining.
    val spinner = CircularProgressDrawable(context).apply {
        strokeWidth = 5f
        centerRadius = 30f
        setColorSchemeColors(context.getThemeColor(R.attr.progressBarColor))
        start()
    }

    return this.placeholder(spinner)
}

fun RecyclerView.removeEdgeSpacing() {
    repeat(itemDecorationCount) { index ->
        val decoration = getItemDecorationAt(index)
        if (decoration is DividerItemDecoration) {
            removeItemDecorationAt(index)
            // Only the first DividerItemDecoration found is removed, and returning at once also
            // keeps shifted indexes from being visited.
            return
        }
    }
}

fun RecyclerView.addEdgeSpacing(addPaddingForLast: Boolean = false) {
    // Only a LinearLayoutManager or a subclass gets a divider, oriented like the manager; any
    // other or missing manager adds nothing.
    val divider = { recyclerView: RecyclerView, withPadding: Boolean ->
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val dividerItemDecoration = DividerItemDecoration(
                context,
                layoutManager.orientation,
                withPadding
            )
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    // Before the first layout, or while one is pending, adding waits for the next layout change
    // and reads the layout manager as it is then; the listener removes itself first, so it fires
    // once. Repeated calls each add another divider.
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                divider(this@addEdgeSpacing, addPaddingForLast)
            }
        })
    } else {
        divider(this, addPaddingForLast)
    }
}
