/*
 * Inflates or binds a search editing layout with a LinearLayout root holding a toolbar, a text
 * input field with its TextInputLayout, a divider and an EpoxyRecyclerView named tokenList.
 * inflate builds the tree and delegates to bind, which looks up divider, editText, editTextLayout,
 * toolbar and tokenList in that order. The first absent id stops bind with a NullPointerException
 * naming that resource, so the constructor is reached only with all five views found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditSearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EpoxyRecyclerView tokenList;

  private EditSearchBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextLayout,
      @NonNull MaterialToolbar toolbar, @NonNull EpoxyRecyclerView tokenList) {
    this.rootView = rootView;
    this.divider = divider;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.toolbar = toolbar;
    this.tokenList = tokenList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, because attachToRoot is false. The view is attached by
    // the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558761, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362181;
      // divider is kept as a plain View, so it needs no cast and any widget type with this id is
      // accepted.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362893;
      // editText and editTextLayout are looked up separately by their own ids. Each must be
      // present in the tree, and finding one says nothing about the other.
      TextInputEditText editText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362894;
      TextInputLayout editTextLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = 2131363110;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363211;
      EpoxyRecyclerView tokenList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tokenList == null) {
        break missingId;
      }

      return new EditSearchBinding((LinearLayout) rootView, divider, editText, editTextLayout,
          toolbar, tokenList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
