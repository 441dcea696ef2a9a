/*
 * Sorts a view into a numeric type on a Location2 and, for some kinds, fills in its viewName from
 * visible text. classify checks kinds in a fixed order, and subclass order matters: EditText and
 * CompoundButton are tested before the TextView case they would otherwise fall into. For view
 * groups it walks the hierarchy through two companion helpers, one gathering non-group descendants
 * and one searching a few levels down for a label.
 */
package app.analytics.view

import android.graphics.Rect
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import app.di10.ServiceLocator
import app.occlusion.ClassChecker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import occlusion.ViewFilter
import viewinfo.Location2

/**
 * A util class to help determining view classification and gather info about view depends on its properties.
 */
class ViewClassifier {
    fun classify(view: View, uxCamView: Location2) {
        if (ClassChecker.isPresent("com.google.android.material.floatingactionbutton.FloatingActionButton") && view is FloatingActionButton) {
            uxCamView.type = 1
        } else {
            // Only probes for the class; the result does not affect the classification
            ClassChecker.isPresent("com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton")
            // Plain Button, ImageButton and ActionMenuItemView instances go to the else branch as
            // type 1. CompoundButton also extends Button, so it is let back in here and gets type
            // 3 with its text.
            if (!(view is Button || view is ImageButton || view.javaClass.name.contains("ActionMenuItemView")) || view is CompoundButton) {
                if (view is EditText) {
                    val hint: String = view.getHint()?.toString() ?: ""
                    uxCamView.type = 2
                    uxCamView.viewName = hint
                } else if (view is CompoundButton) {
                    val charSequence: CharSequence = view.getText()
                    val str: String = charSequence.toString()
                    uxCamView.type = 3
                    uxCamView.viewName = str
                } else if (view is SeekBar) {
                    uxCamView.type = 4
                } else if (view is ImageView) {
                    uxCamView.type = 12
                } else if (view is DatePicker) {
                    uxCamView.type = 10
                } else if (view is TimePicker) {
                    uxCamView.type = 11
                } else if (view is Menu || view is MenuItem) {
                    uxCamView.type = 13
                } else if (view is ViewGroup) {

                    // Views below this group that are not groups themselves are wrapped in
                    // Location2 entries with empty Rects and added to this local list.
                    val uxCamViews = java.util.ArrayList<Location2>();

                    collectLeafViews(view, uxCamViews);

                    assignViewName((view as ViewGroup?)!!, uxCamView, 0);

                    val viewBounds = Location2(view, Rect());

                    // The group gets type 6 when the Location2 built for it reports scrollable,
                    // and type 5 otherwise.
                    if (viewBounds.isScrollable()) {

                        uxCamView.type = 6
                    } else {

                        uxCamView.type = 5
                    }
                } else if (view is TextView) {
                    val str: String = view.getText().toString()
                    uxCamView.type = 7
                    uxCamView.viewName = str
                } else {
                    uxCamView.type = -1
                }
            } else {
                uxCamView.type = 1
                if (view is Button) {
                    uxCamView.viewName = view.getText().toString()
                }
            }
        }
    }

    companion object {
        /**
         * Sets view.viewName to the text of the first TextView found while viewName is still
         * empty, searching children at depths 0 to 2 below the top group. A return only leaves the
         * current level, so outer loops carry on but skip any further TextViews. Example: a group
         * holding a LinearLayout that holds a TextView with the text Pay gets the name Pay.
         */
        private fun assignViewName(viewGroup: ViewGroup, view: Location2, currentDepth: Int) {
            // Skip labeling if we're too deep in the hierarchy
            if (currentDepth == 3) {
                return
            }

            for (i in 0 until viewGroup.getChildCount()) {

                val child: View? = viewGroup.getChildAt(i)

                // A child that the service locator's ViewFilter can handle ends the search at this
                // level before any later sibling is read.
                val logger : ViewFilter? = ServiceLocator.getInstance().getLogger();

                // Stop labeling once a filtered child is reached
                if (logger?.canHandle(child!!)!!){
                    return
                }

                if (child is TextView && view.viewName.isEmpty()) {

                    val text = child.text.toString()

                    view.viewName = text;

                    return
                } else if (child is ViewGroup) {

                    assignViewName(child, view, currentDepth + 1)
                }
            }
        }

        private fun collectLeafViews(viewGroup: ViewGroup, views: MutableList<Location2>) {
            for (i in 0 until viewGroup.getChildCount()) {

                val child = viewGroup.getChildAt(i)

                if (child is ViewGroup) {

                    collectLeafViews(child, views as MutableList)

                } else {

                    val view = Location2(child, Rect())

                    views.add(view)
                }
            }
        }
    }
}
