/*
 * Collects the visible root views of the activity's windows by reflection on window manager
 * fields, together with each view's on-screen bounds and layout params. It tries the
 * mWindowManager field first and falls back to mGlobal if that lookup throws. From the result it
 * reads the mRoots and mParams lists, pairing them by index, so the two lists must line up.
 */
package app.occlusion

import app.occlusion.model.WindowViewInfo
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.WindowManager

fun findWindowViews(activity: Activity): ArrayList<WindowViewInfo> {
    val rootViews =  ArrayList<WindowViewInfo>()
    val windowManager = try {
        Reflection.checkField("mWindowManager", activity.windowManager.javaClass);
        Reflection.getField("mWindowManager", activity.windowManager);
    } catch (e: Exception) {
        Reflection.getField("mGlobal", activity.windowManager);
    }
    val viewsList = Reflection.getFieldValue("mRoots", windowManager)!! as List<*>
    val paramsList = Reflection.getFieldValue("mParams", windowManager)!! as List<WindowManager.LayoutParams>
    val viewsArray = viewsList.toTypedArray()
    val paramsArray = paramsList.toTypedArray()
    viewsArray.indices.forEach { i ->
        val root = Reflection.getFieldValue("mView", viewsArray[i])!! as View
        val location = IntArray(2)
        root.getLocationOnScreen(location)
        // Bounds run from the screen position to position plus size; for example, a 100×50 view at
        // (10, 20) gives Rect(10, 20, 110, 70).
        val viewRect =  Rect(location[0], location[1],
                location[0] + root.width, location[1] + root.height)
        if (root.isShown) {
            val params = paramsArray[i]
            rootViews.add(WindowViewInfo(root, viewRect, params))
        }
    }
    return rootViews
}
