package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvotec.crew.R;

/**
 * A location permission rationale: title, message, a help panel with its link, and the continue / not-now buttons.
 */
public final class RationaleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final LinearLayout helpPanel;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  private RationaleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView messageView, @NonNull LinearLayout helpPanel, @NonNull TextView helpText,
      @NonNull Button helpButton, @NonNull Button positiveButton, @NonNull Button negativeButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.helpPanel = helpPanel;
    this.helpText = helpText;
    this.helpButton = helpButton;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RationaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RationaleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rationale_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RationaleDialogBinding bind(@NonNull View rootView) {
    int id = R.id.rationale_title;
    TextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView != null) {
      id = R.id.rationale_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView != null) {
        id = R.id.rationale_help_panel;
        LinearLayout helpPanel = ViewBindings.findChildViewById(rootView, id);
        if (helpPanel != null) {
          id = R.id.rationale_help_text;
          TextView helpText = ViewBindings.findChildViewById(rootView, id);
          if (helpText != null) {
            id = R.id.rationale_help_button;
            Button helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton != null) {
              id = R.id.rationale_positive_button;
              Button positiveButton = ViewBindings.findChildViewById(rootView, id);
              if (positiveButton != null) {
                id = R.id.rationale_negative_button;
                Button negativeButton = ViewBindings.findChildViewById(rootView, id);
                if (negativeButton != null) {
                  return new RationaleDialogBinding((LinearLayout) rootView, titleView, messageView,
                      helpPanel, helpText, helpButton, positiveButton, negativeButton);
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
