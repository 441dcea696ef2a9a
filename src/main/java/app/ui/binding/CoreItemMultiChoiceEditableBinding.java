package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class CoreItemMultiChoiceEditableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox messageText;

  @NonNull
  public final ImageButton editButton;

  private CoreItemMultiChoiceEditableBinding(@NonNull LinearLayout rootView, @NonNull CheckBox messageText, @NonNull ImageButton editButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemMultiChoiceEditableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      CheckBox messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      return new CoreItemMultiChoiceEditableBinding((LinearLayout) rootView, messageText, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
