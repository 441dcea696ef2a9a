/*
 * Binds a LinearLayout root that holds a MaterialToolbar, a MaterialButton and a nested picker
 * layout. inflate builds the tree from included_toolbar and calls bind, which finds
 * calendarPickup, jumpToToday and toolbar in that order. The nested picker is kept as a
 * FourPickersBinding made from the child that was found, so callers receive that binding object
 * rather than the raw view.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class IncludedToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FourPickersBinding calendarPickup;

  @NonNull
  public final MaterialButton jumpToToday;

  @NonNull
  public final MaterialToolbar toolbar;

  private IncludedToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FourPickersBinding calendarPickup, @NonNull MaterialButton jumpToToday,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.calendarPickup = calendarPickup;
    this.jumpToToday = jumpToToday;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached while still letting parent supply its layout
    // parameters.
    View root = inflater.inflate(R.layout.included_toolbar, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedToolbarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.calendarPickup;
      View calendarPickup = ViewBindings.findChildViewById(rootView, id);
      if (calendarPickup == null) {
        break missingId;
      }
      // FourPickersBinding.bind runs as soon as the child is found, before jumpToToday and toolbar
      // are checked; if a later lookup fails, the nested binding made here is discarded.
      FourPickersBinding binding_calendarPickup = FourPickersBinding.bind(calendarPickup);

      id = R.id.jumpToToday;
      MaterialButton jumpToToday = ViewBindings.findChildViewById(rootView, id);
      if (jumpToToday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws a ClassCastException.
      return new IncludedToolbarBinding((LinearLayout) rootView, binding_calendarPickup, jumpToToday,
          toolbar);
    }
    // Example: when calendarPickup and jumpToToday exist but toolbar does not, id is R.id.toolbar,
    // so the message names the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
