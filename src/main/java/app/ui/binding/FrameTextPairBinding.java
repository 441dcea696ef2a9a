/*
 * Binds two text views, stat1 and stat2, under a FrameLayout root. bind finds stat1, then stat2.
 * If stat1 is absent, the error names stat1 even when stat2 is also missing, because the lookup
 * ends at the first failure.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FrameTextPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView stat1;

  @NonNull
  public final TextView stat2;

  private FrameTextPairBinding(@NonNull FrameLayout rootView, @NonNull TextView stat1,
      @NonNull TextView stat2) {
    this.rootView = rootView;
    this.stat1 = stat1;
    this.stat2 = stat2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363083;
      TextView stat1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stat1 == null) {
        break missingId;
      }

      id = 2131363086;
      TextView stat2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stat2 == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed, so the constructor receives non-null
      // views. The root must be a FrameLayout for the cast.
      return new FrameTextPairBinding((FrameLayout) rootView, stat1, stat2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
