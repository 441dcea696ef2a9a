/*
 * Implements ScreenActionStore with a plain ArrayList that keeps actions in insertion order and
 * allows duplicates. removeAll drops every element equal to any entry of the given list, and the
 * list has no synchronization.
 */
package app.ui.listeners

import app.ui.actions.ScreenActionContentCrossPlatform

class ScreenActionList : ScreenActionStore {
    override val actions = ArrayList<ScreenActionContentCrossPlatform>()

    override fun add(screenActionContentCrossPlatform: ScreenActionContentCrossPlatform) {
        actions.add(screenActionContentCrossPlatform)
    }

    override fun removeAll(toRemovescreenActionContentCrossPlatformList: ArrayList<ScreenActionContentCrossPlatform>) {
        actions.removeAll(toRemovescreenActionContentCrossPlatformList)
    }
}
