/*
 * Inflates or binds a list screen with a LinearLayout root holding an EpoxyRecyclerView list, a
 * button and a toolbar. inflate builds the tree and delegates to bind, which looks up list, button
 * and toolbar in that order and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class RecyclerToolbarBinding6 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  private RecyclerToolbarBinding6(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull EpoxyRecyclerView list, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the view is attached by addView
    // rather than by the inflater.
    View root = inflater.inflate(2131558823, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding6 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up before the button, so when both are absent the error names the list.
      id = 2131362093;
      EpoxyRecyclerView list = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131363010;
      MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363110;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with button before list, which differs from the
      // lookup order above.
      return new RecyclerToolbarBinding6((LinearLayout) rootView, button, list, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
