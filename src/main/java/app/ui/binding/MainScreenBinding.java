/*
 * Binds a CoordinatorLayout-rooted screen to eleven required parts. Nine are plain views: a check
 * box, a frame layout, a fragment container, two linear progress indicators, a Material button, a
 * floating action button, a toolbar and an Epoxy list. The other two are nested bindings. inflate
 * builds the layout from a fixed resource and hands its root to bind, which looks each part up by
 * id in ascending id order. For the two nested parts, bind finds the child view first, passes it
 * to that sub-layout's own bind and keeps the returned binding as the field. Any absent part
 * aborts binding with an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ListRowBinding header;

  @NonNull
  public final SingleButtonBinding footer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final LinearProgressIndicator secondProgress;

  @NonNull
  public final MaterialButton runButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final EpoxyRecyclerView list;

  private MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ListRowBinding header, @NonNull SingleButtonBinding footer,
      @NonNull FrameLayout mainContent, @NonNull FragmentContainerView navHost,
      @NonNull LinearProgressIndicator progress, @NonNull LinearProgressIndicator secondProgress,
      @NonNull MaterialButton runButton, @NonNull FloatingActionButton fab,
      @NonNull MaterialToolbar topAppBar, @NonNull EpoxyRecyclerView list) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.header = header;
    this.footer = footer;
    this.mainContent = mainContent;
    this.navHost = navHost;
    this.progress = progress;
    this.secondProgress = secondProgress;
    this.runButton = runButton;
    this.fab = fab;
    this.topAppBar = topAppBar;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps root as the inflated layout instead of parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A break leaves the block with id set to the lookup that failed. For example, a missing
    // footer view leaves id at 2131362134, after header was already bound and is then discarded.
    missingId: {
      id = 2131362034;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = 2131362102;
      // Kept as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding built next.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Exceptions raised inside ListRowBinding.bind are not caught by this block, so they reach
      // the caller directly instead of producing this method's missing-view message.
      ListRowBinding header = ListRowBinding.bind(headerView);

      id = 2131362134;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      SingleButtonBinding footer = SingleButtonBinding.bind(footerView);

      id = 2131362135;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = 2131362556;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = 2131362806;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362807;
      // The two progress indicators share a type and are told apart only by id, so each id must
      // stay paired with its own field.
      LinearProgressIndicator secondProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      id = 2131362892;
      MaterialButton runButton = ViewBindings.findChildViewById(rootView, id);
      if (runButton == null) {
        break missingId;
      }

      id = 2131363082;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = 2131363110;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = 2131363211;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all eleven parts were found; the cast requires rootView to be a
      // CoordinatorLayout.
      return new MainScreenBinding((CoordinatorLayout) rootView, checkbox, header, footer,
          mainContent, navHost, progress, secondProgress, runButton, fab, topAppBar, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
