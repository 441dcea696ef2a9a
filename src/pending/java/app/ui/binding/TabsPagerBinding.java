/*
 * Inflates or wraps a LinearLayout holding an included tab header, a FrameLayout, a TabLayout, a
 * ViewPager2 and a ComposeView, and keeps typed references to them. inflate builds the view tree
 * and calls bind. bind looks each child up by id in order and turns the header view into a nested
 * IncludedTabBinding as soon as it is found. It throws with the resource name of the first missing
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of IncludedTabBinding.bind on the child found under the header's id.
   */
  @NonNull
  public final IncludedTabBinding tabHeader;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ComposeView composeView;

  private TabsPagerBinding(@NonNull LinearLayout rootView, @NonNull IncludedTabBinding tabHeader,
      @NonNull FrameLayout contentFrame, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.tabHeader = tabHeader;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(2131558453, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsPagerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = 2131362329;
      View tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }
      // Built immediately, before the remaining lookups, so it is discarded if any later view is
      // missing.
      IncludedTabBinding binding_tabHeader = IncludedTabBinding.bind(tabHeader);

      id = 2131362330;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131363022;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363027;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131363045;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups pass.
      return new TabsPagerBinding((LinearLayout) rootView, binding_tabHeader, contentFrame,
          tabLayout, viewPager, composeView);
    }
    // id holds the last id assigned, which belongs to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
