/*
 * Binds two buttons, ok and no, and two text views, title and value, under a FrameLayout root.
 * bind finds them in the order ok, no, title, value. The first absent id ends the search with a
 * NullPointerException naming it; otherwise all four are stored with the root in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class DualButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton ok;

  @NonNull
  public final MaterialButton no;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private DualButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton ok,
      @NonNull MaterialButton no, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.ok = ok;
    this.no = no;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches below rootView by id. The casts assume the layout declares matching
    // widget types, and a mismatch throws ClassCastException instead of the missing-id error.
    missingId: {
      id = 2131361951;
      MaterialButton ok = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = 2131362149;
      MaterialButton no = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = 2131362237;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362981;
      TextView value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed.
      return new DualButtonBinding((FrameLayout) rootView, ok, no, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
