/*
 * Decides whether a view belongs to one of the submitted occluding views, either as the view
 * itself or as any descendant found by walking its hierarchy. submitItems replaces the list that
 * later canHandle calls check against.
 */
package occlusion

import android.view.View
import android.view.ViewGroup
import viewtracking.Async

class OcclusionChecker : ViewFilter {
  private var occludeViews: List<Async> = emptyList()

  companion object {
    @JvmStatic
    fun collectChildViews(view: View?, list: ArrayList<View>) {
      if (view is ViewGroup) {
        (0 until view.childCount).forEach { index ->
          view.getChildAt(index)!!.also {
            list.add(it)
            collectChildViews(it, list)
          }
        }
      }
    }
  }

  override fun submitItems(occludeViews: List<Async>) {
    this.occludeViews = occludeViews
  }

  override fun canHandle(view: View): Boolean {
    val occludeViewList = occludeViews.map<Async, View?> { it.viewReference?.get() }

    return occludeViewList.contains(view) || occludeViews.any { occludeView ->
      val childView: ArrayList<View> = arrayListOf()
      collectChildViews(occludeView.viewReference.get(), childView)
      childView.contains(view)
    }
  }
}
