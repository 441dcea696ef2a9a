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
 * The time tab row of the sign-off form of a time card.
 */
public final class TimecardsItemSignOffSubmissionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView unexpectedAnswersCountLabel;

  private TimecardsItemSignOffSubmissionInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView, @NonNull TextView unexpectedAnswersCountLabel) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.unexpectedAnswersCountLabel = unexpectedAnswersCountLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardsItemSignOffSubmissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardsItemSignOffSubmissionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecards_item_sign_off_submission_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardsItemSignOffSubmissionInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.unexpected_answers_count_label;
      TextView unexpectedAnswersCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (unexpectedAnswersCountLabel == null) {
        break missingId;
      }

      return new TimecardsItemSignOffSubmissionInfoBinding((LinearLayout) rootView, labelView, unexpectedAnswersCountLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
