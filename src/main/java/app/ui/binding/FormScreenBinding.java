/*
 * Binds the controls of a form held in a LinearLayout root: a text input and its layout, two Epoxy
 * lists, four buttons, a toolbar, a progress indicator and a nested SpaceBarrierBinding. inflate
 * builds the tree from a layout resource and delegates to bind. bind looks up ten children by id
 * in a fixed order and binds the included layout as soon as it is found. It builds the binding
 * only when every lookup succeeded, and otherwise throws naming the first missing id.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final EpoxyRecyclerView list;

  /**
   * Built by SpaceBarrierBinding.bind from the included view found in bind, not a plain view
   * reference.
   */
  @NonNull
  public final SpaceBarrierBinding includedLayout;

  @NonNull
  public final EpoxyRecyclerView secondList;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CircularProgressIndicator progress;

  private FormScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton primaryButton,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull EpoxyRecyclerView list, @NonNull SpaceBarrierBinding includedLayout,
      @NonNull EpoxyRecyclerView secondList, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull MaterialToolbar toolbar, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.input = input;
    this.inputLayout = inputLayout;
    this.list = list;
    this.includedLayout = includedLayout;
    this.secondList = secondList;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's top view for bind to cast, while
    // parent still provides layout params. addView below then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131558719, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its id to report it below.
    int id;
    missingId: {
      // Each step assigns id before looking up, so on any break id still names the child that was
      // not found. For example, if input and inputLayout exist but the first list does not, the
      // error names that list's id.
      id = 2131362149;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362157;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362158;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131362318;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362545;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A failure inside the included layout
      // therefore surfaces from this call ahead of any later missing id here.
      SpaceBarrierBinding binding_includedLayout = SpaceBarrierBinding.bind(includedLayout);

      id = 2131362765;
      EpoxyRecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131362877;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362916;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131363042;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131363110;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363156;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a LinearLayout.
      return new FormScreenBinding((LinearLayout) rootView, primaryButton, input, inputLayout, list,
          binding_includedLayout, secondList, firstButton, secondButton, thirdButton, toolbar,
          progress);
    }
    // getResourceName converts the failing id to package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
