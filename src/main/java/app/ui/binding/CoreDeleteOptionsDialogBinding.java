package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The delete options sheet (DeleteProjectOptionsDialog): delete and reassign, delete only, cancel.
 */
public final class CoreDeleteOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionsTitle;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button deleteAndReassign;

  @NonNull
  public final Button deleteOnly;

  @NonNull
  public final Button cancelButton;

  private CoreDeleteOptionsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView optionsTitle, @NonNull ImageButton closeButton, @NonNull Button deleteAndReassign, @NonNull Button deleteOnly, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.optionsTitle = optionsTitle;
    this.closeButton = closeButton;
    this.deleteAndReassign = deleteAndReassign;
    this.deleteOnly = deleteOnly;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreDeleteOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreDeleteOptionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_delete_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreDeleteOptionsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.options_title;
      TextView optionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.delete_and_reassign;
      Button deleteAndReassign = ViewBindings.findChildViewById(rootView, id);
      if (deleteAndReassign == null) {
        break missingId;
      }
      id = R.id.delete_only;
      Button deleteOnly = ViewBindings.findChildViewById(rootView, id);
      if (deleteOnly == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new CoreDeleteOptionsDialogBinding((LinearLayout) rootView, optionsTitle, closeButton, deleteAndReassign, deleteOnly, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
