/*
 * Binds an existing LinearLayout row to its text view and image view through bind, which looks
 * both up by id and throws naming the first one absent. There is no inflate method, so callers
 * supply an already inflated row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView thumbnail;

  private TextImageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.label = label;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageRowBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // label is looked up first, so when both views are missing the message names label's id,
    // 2131362060.
    missingId: {
      id = 2131362060;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131362922;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new TextImageRowBinding((LinearLayout) rootView, label, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
