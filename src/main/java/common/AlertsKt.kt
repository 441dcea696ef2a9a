package common

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.common.showAlert
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.R

/** An alert with its title and message, closed by OK. */
fun Fragment.showAlert(@StringRes title: Int, @StringRes message: Int) = showAlert {
    setTitle(title)
    setMessage(message)
    setNegativeAction(R.string.ok)
}

/** A validation error that has no alert of its own: the general error alert. */
fun Fragment.showMessageFromValidationError(error: FormValidationError) = showAlert(R.string.error_generic_title, R.string.error_generic_message)
