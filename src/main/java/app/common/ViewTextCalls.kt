package app.common

import android.widget.TextView
import androidx.annotation.StringRes

/** The text helpers called with the view first, as the time-off rows call them. */
fun setTextOrFallback(view: TextView, text: CharSequence?, @StringRes fallbackRes: Int, keepState: Boolean) =
    view.setTextOrFallback(text, fallbackRes, keepState)

fun setTextFromRes(view: TextView, @StringRes textRes: Int, keepOriginalColor: Boolean) =
    view.setTextFromRes(textRes, keepOriginalColor)

/** A check box's clicks, each as the box's checked state after the click. */
fun clicks(button: android.widget.CompoundButton): io.reactivex.rxjava3.core.Observable<Boolean> =
    button.clicks().map { button.isChecked }
