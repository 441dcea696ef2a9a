/*
 * Inflates or binds a layout with a FrameLayout root that holds a nested FourPickersBinding, a
 * pick button and a toolbar. inflate builds the tree and passes it to bind. bind finds the
 * fourPickers child and wraps it through FourPickersBinding.bind, then finds pick and toolbar. The
 * first absent id ends bind with a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FrameToolbarBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FourPickersBinding fourPickers;

  @NonNull
  public final MaterialButton pick;

  @NonNull
  public final MaterialToolbar toolbar;

  private FrameToolbarBinding2(@NonNull FrameLayout rootView,
      @NonNull FourPickersBinding fourPickers, @NonNull MaterialButton pick,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fourPickers = fourPickers;
    this.pick = pick;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameToolbarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same attached result as
    // inflating attached, while still handing the layout's own root to bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558443, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362136;
      View fourPickers = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourPickers == null) {
        break missingId;
      }
      // The nested binding is created before pick and toolbar are checked, so any failure inside
      // it comes before theirs.
      FourPickersBinding binding_fourPickers = FourPickersBinding.bind(fourPickers);

      id = 2131362656;
      MaterialButton pick = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pick == null) {
        break missingId;
      }

      id = 2131363110;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FrameToolbarBinding2((FrameLayout) rootView, binding_fourPickers, pick, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
