/*
 * Lists the tabs that did not fit in the bottom bar. MainFragment passes them as
 * MoreNavOptionsArgs under the "mavericks:arg" key. Each one becomes a NavOptionItemModel in the
 * recycler view, and binding it wires a tap to the injected NavigationController. Injection
 * happens in onCreate, before the view is built.
 */
package com.elvotec.crew.app.presentation.main

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.elvotec.core.presentation.mvvm.BaseFragment
import app.nav.NavOptionItemModel
import app.nav.BottomNavTab as NavTab
import com.elvotec.crew.databinding.AppFragmentMoreNavOptionsBinding
import app.di4.getAppCacheProvider
import app.di2.MoreNavComponent
import javax.inject.Inject
import app.navigation.NavigationController

class MoreNavOptionsFragment : BaseFragment<AppFragmentMoreNavOptionsBinding>(AppFragmentMoreNavOptionsBinding::inflate) {

  @Inject
  lateinit var navigator: NavigationController

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Fails immediately with a descriptive message if the activity's cache provider does not
    // implement MoreNavComponent.
    val component = requireNotNull(requireActivity().getAppCacheProvider() as? MoreNavComponent) {
      "CoreComponent doesn't extend ${MoreNavComponent::class.simpleName}"
    }
    component.inject(this)
  }

  override fun invalidate() {
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Missing arguments give an empty list, so the screen renders with no items instead of
    // crashing.
    val args = arguments?.let { arguments ->
      if (Build.VERSION.SDK_INT >= 33) arguments.getParcelable("mavericks:arg", MoreNavOptionsArgs::class.java)
      else arguments.getParcelable<MoreNavOptionsArgs>("mavericks:arg")
    } ?: MoreNavOptionsArgs(emptyList())

    binding.recyclerView.withModels {
      args.options.forEach {
        add(
          NavOptionItemModel().apply {
            spanSizeOverride(it.id)
            tab(it)
            onBind(navigator::navigateToTab)
          }
        )
      }
    }
  }

  /**
   * The parcel format is the tab count followed by each enum name. For example, two tabs are
   * written as the int 2 and then two strings, and createFromParcel reads them back in the same
   * order.
   */
  class MoreNavOptionsArgs(val options: List<NavTab>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(options.size)
      options.forEach { dest.writeString(it.name) }
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<MoreNavOptionsArgs> =
        object : Parcelable.Creator<MoreNavOptionsArgs> {
          override fun createFromParcel(parcel: Parcel): MoreNavOptionsArgs {
            val size = parcel.readInt()
            val options = ArrayList<NavTab>(size).apply {
              // valueOf throws if a stored name no longer matches a NavTab constant.
              repeat(size) { add(NavTab.valueOf(parcel.readString()!!)) }
            }
            return MoreNavOptionsArgs(options)
          }

          override fun newArray(size: Int): Array<MoreNavOptionsArgs?> = arrayOfNulls(size)
        }
    }
  }
}
