package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * A row of up to five label colour dots and an overflow count.
 */
public final class IncludedCheckRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLabelView;

  @NonNull
  public final TextView secondLabelView;

  @NonNull
  public final TextView thirdLabelView;

  @NonNull
  public final TextView fourthLabelView;

  @NonNull
  public final TextView fifthLabelView;

  @NonNull
  public final TextView overflowView;

  private IncludedCheckRowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLabelView, @NonNull TextView secondLabelView, @NonNull TextView thirdLabelView, @NonNull TextView fourthLabelView, @NonNull TextView fifthLabelView, @NonNull TextView overflowView) {
    this.rootView = rootView;
    this.firstLabelView = firstLabelView;
    this.secondLabelView = secondLabelView;
    this.thirdLabelView = thirdLabelView;
    this.fourthLabelView = fourthLabelView;
    this.fifthLabelView = fifthLabelView;
    this.overflowView = overflowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedCheckRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedCheckRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_check_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedCheckRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstLabelView;
      TextView firstLabelView = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelView == null) {
        break missingId;
      }

      id = R.id.secondLabelView;
      TextView secondLabelView = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelView == null) {
        break missingId;
      }

      id = R.id.thirdLabelView;
      TextView thirdLabelView = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabelView == null) {
        break missingId;
      }

      id = R.id.fourthLabelView;
      TextView fourthLabelView = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabelView == null) {
        break missingId;
      }

      id = R.id.fifthLabelView;
      TextView fifthLabelView = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabelView == null) {
        break missingId;
      }

      id = R.id.overflowView;
      TextView overflowView = ViewBindings.findChildViewById(rootView, id);
      if (overflowView == null) {
        break missingId;
      }

      return new IncludedCheckRowBinding((LinearLayout) rootView, firstLabelView, secondLabelView, thirdLabelView, fourthLabelView, fifthLabelView, overflowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
