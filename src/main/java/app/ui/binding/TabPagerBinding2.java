/*
 * Binds a LinearLayout that holds a TabLayout and a ViewPager2. The tree is either inflated from
 * tab_pager by inflate or wrapped from an existing tree by bind. The binding does not connect the
 * tabs to the pager; it only exposes both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout planTabs;

  @NonNull
  public final ViewPager2 planViewPager;

  private TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull TabLayout planTabs,
      @NonNull ViewPager2 planViewPager) {
    this.rootView = rootView;
    this.planTabs = planTabs;
    this.planViewPager = planViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without attaching; attaching
    // happens next, on request.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if planTabs is found but planViewPager is not, id is R.id.planViewPager at the
    // break, and the exception names the pager.
    missingId: {
      id = R.id.planTabs;
      TabLayout planTabs = ViewBindings.findChildViewById(rootView, id);
      if (planTabs == null) {
        break missingId;
      }

      id = R.id.planViewPager;
      ViewPager2 planViewPager = ViewBindings.findChildViewById(rootView, id);
      if (planViewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here.
      return new TabPagerBinding2((LinearLayout) rootView, planTabs, planViewPager);
    }
    // The failed id is expanded to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
