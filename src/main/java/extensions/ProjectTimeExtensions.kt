package extensions

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.common.bindComponent as bindSheet
import app.common.formatDateRange
import app.common.isKeyboardVisible as keyboardVisible
import app.common.setBottomNavVisible as bottomNavVisible
import app.dialog2.BottomSheetComponent
import java.util.Date

/*
 * The view helpers under the names the project summary's project-time page calls them by, joined to
 * the ones of app.common.
 */

fun Fragment.bindComponent(componentFactory: (CoordinatorLayout) -> BottomSheetComponent<*>) = bindSheet(componentFactory)

fun Activity.isKeyboardVisible(): Boolean = keyboardVisible()

fun Fragment.setBottomNavVisible(visible: Boolean) = bottomNavVisible(visible)

/** The range as the date range row shows it. */
fun ClosedRange<Date>.toDisplayString(): String = formatDateRange().toString()
