/*
 * Binds the main_activity layout, whose CoordinatorLayout root holds an app bar with collapsing
 * toolbar and tabs, a pager, a fragment container, empty-state text with a retry button, a badge
 * and a floating action button. inflate creates the tree and bind resolves eleven children in
 * turn, so a caller gets either every reference or an exception naming the first absent ID. The
 * returned object only holds references, keeps no other state and never reassigns them after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class MainActivityBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout rootView;

  public final FloatingActionButton fab;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Refers to the same object as the root view; it is not looked up by ID.
   */
  public final CoordinatorLayout coordinator;

  public final ConstraintLayout contentLayout;

  public final FragmentContainerView fragmentContainer;

  public final TextView emptyText;

  public final MaterialButton retryButton;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public final MaterialToolbar toolbar;

  public final TextView badgeText;

  private MainActivityBinding(CoordinatorLayout rootView,
      FloatingActionButton fab, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
      ConstraintLayout contentLayout,
      FragmentContainerView fragmentContainer, TextView emptyText,
      MaterialButton retryButton, TabLayout tabLayout,
      ViewPager2 viewPager, MaterialToolbar toolbar,
      TextView badgeText) {
    this.rootView = rootView;
    this.fab = fab;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.emptyText = emptyText;
    this.retryButton = retryButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.badgeText = badgeText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters while
    // returning the inflated root itself, which bind needs; the manual addView then attaches it
    // when asked.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainActivityBinding bind(View rootView) {
    // Holds the ID of the lookup in progress; the labeled block below is left through break
    // whenever one lookup returns null, skipping the constructor.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root itself is this view; the cast
      // fails with ClassCastException if the layout's root is some other type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Order matters for error reporting: if both tab_layout and toolbar were absent, the message
      // names tab_layout, since it is tried first.
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      return new MainActivityBinding((CoordinatorLayout) rootView, fab, appBar, collapsingToolbar,
          coordinator, contentLayout, fragmentContainer, emptyText, retryButton, tabLayout,
          viewPager, toolbar, badgeText);
    }
    // getResourceName yields the full package:id/entry form, so the message is Missing required
    // view with ID: followed by that name; a NullPointerException is thrown rather than returning
    // a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
