/*
 * Walks up from the child's parent through each ancestor and returns true once parentView is met.
 * A view is never reported as its own descendant.
 */
package app.view.hierarchy

import android.view.View
import android.view.ViewParent

class ParentViewChecker: DescendantChecker {
    public override fun isDescendant(parentView: View, childView: View): Boolean {
        var parent: ViewParent? = childView.parent
        while (parent != null) {
            if (parent == parentView) {
                return true
            }
            parent = parent.parent
        }
        return false
    }
}
