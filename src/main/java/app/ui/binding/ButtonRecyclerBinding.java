/*
 * Holds typed references to a MaterialButton and an EpoxyRecyclerView that sit under a
 * LinearLayout root. inflate builds the view tree from the button_recycler layout and hands it to
 * bind. bind can also wrap a tree inflated elsewhere: it finds both children by id and keeps them
 * in final fields that never change afterwards.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton scannerButton;

  @NonNull
  public final EpoxyRecyclerView scannerList;

  private ButtonRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton scannerButton, @NonNull EpoxyRecyclerView scannerList) {
    this.rootView = rootView;
    this.scannerButton = scannerButton;
    this.scannerList = scannerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false, so parent only supplies layout parameters
    // for the root; attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.button_recycler, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRecyclerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block and skips the return, so control reaches
    // the throw only when a child is missing. For example, if scannerButton is found but
    // scannerList is not, id is R.id.scannerList at the break.
    missingId: {
      id = R.id.scannerButton;
      MaterialButton scannerButton = ViewBindings.findChildViewById(rootView, id);
      if (scannerButton == null) {
        break missingId;
      }

      id = R.id.scannerList;
      EpoxyRecyclerView scannerList = ViewBindings.findChildViewById(rootView, id);
      if (scannerList == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ButtonRecyclerBinding((LinearLayout) rootView, scannerButton, scannerList);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
