/*
 * Hide-on-scroll behavior for a BottomNavigationView that can be switched off. While
 * setEnabled(false) is in effect, slideUp and slideDown do nothing, so the bar stays where it was.
 */
package com.elvotec.core.presentation

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavBehavior : HideBottomViewOnScrollBehavior<BottomNavigationView>() {
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun slideUp(child: BottomNavigationView) {
        if (enabled)
            super.slideUp(child)
    }

    override fun slideDown(child: BottomNavigationView) {
        if (enabled)
            super.slideDown(child)
    }
}
