/*
 * Extensions for text input that split a string into a bounded number of words, read and set
 * EditText text, show and hide the soft keyboard, toggle TextInputLayout errors and install an
 * input filter. The keyboard helpers go through InputMethodManager, and clearEditTextFocus and
 * hideFragmentKeyboard build on hideKeyboard. updateError picks between showError and clearError.
 * bindErrorClearing subscribes to each layout's text changes and passes each subscription to
 * removeSubscription.
 */
package app.common

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges as rxTextChanges

private val whitespace = "\\s+".toRegex()

fun String.splitWordsLimited(wordLimit: Int): List<String> {
    val trimmed = this.trim()
    if (trimmed.isEmpty()) return emptyList()

    val words = trimmed.split(whitespace)
    // With more words than wordLimit, the first wordLimit - 1 words are kept and the rest are
    // joined with single spaces into one last entry, so "a b  c d" with limit 2 gives [a, b c d].
    // A limit of 1 joins everything into one entry, and a limit of 0 or less returns every word.
    return if (wordLimit > 0 && words.size > wordLimit) {
        if (wordLimit == 1) listOf(words.joinToString(" "))
        else words.subList(0, wordLimit - 1) + words.subList(wordLimit - 1, words.size).joinToString(" ")
    } else {
        words
    }
}

fun EditText.clearEditTextFocus() {
    clearFocus()
    hideKeyboard()
}

fun TextInputLayout.clearError() {
    // Turning error display off also hides the error message currently shown.
    isErrorEnabled = false
}

fun SubscriptionContainer.bindErrorClearing(vararg inputContainers: TextInputLayout) {
    inputContainers.forEach { inputLayout ->
        inputLayout.editText?.let { editText ->
            editText.rxTextChanges()
                .subscribe {
                    inputLayout.isErrorEnabled = false
                }
                .removeSubscription()
        }
    }
}

fun EditText.addInputFilter() {
    // The check keeps repeated calls from appending NoControlCharsFilter a second time, and any
    // filters already set are kept.
    if (filters.none { it == NoControlCharsFilter }) {
        filters = filters + NoControlCharsFilter
    }
}

fun Activity.getContentView(): View {
    return window.decorView.findViewById(android.R.id.content)
}

fun EditText.getTrimmedText(): String {
    // A null text gives an empty string, not null.
    return text?.trim()?.toString() ?: ""
}

fun View.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Fragment.hideFragmentKeyboard() {
    // When the activity's focused view is an EditText, its focus is cleared and the keyboard
    // hidden. Otherwise the fragment's view supplies the window token, and nothing happens if
    // there is no view.
    val inputView = activity?.currentFocus as? EditText
    if (inputView != null) {
        inputView.clearEditTextFocus()
    } else {
        view?.hideKeyboard()
    }
}

/** Returns whether the keyboard is visible */
fun Activity.isKeyboardVisible(): Boolean {
    val contentView = getContentView()
    // The root height minus the content height is the space taken outside the content view. It
    // counts as a keyboard only above 150dp, that is, more than 450px at density 3.0.
    val heightDiff = contentView.rootView.height - contentView.height
    // The 150dp is a threshold for determining the presence of the keyboard
    val margin = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        150f,
        resources.displayMetrics
    )
    return heightDiff > margin
}

fun EditText.showKeyboard() {
    if (requestFocus()) {
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Sets the text of the EditText if the new text is different than the existing trimmed text.
 */
fun EditText.setTextIfChanged(newInputText: String) {
    val currentText = getTrimmedText()
    // The comparison uses the trimmed current text, so "abc " is left unchanged when the new text
    // is "abc". A new text with surrounding spaces always differs and is set.
    if (currentText != newInputText) setText(newInputText)
}

fun TextInputLayout.showError(@StringRes resId: Int) {
    error = context.getString(resId)
}

fun TextInputLayout.updateError(@StringRes errorRes: Int, isValidated: Boolean?) {
    when (isValidated) {
        // Only an explicit false shows the error; null and true both clear it.
        false -> showError(errorRes)
        null, true -> clearError()
    }
}
