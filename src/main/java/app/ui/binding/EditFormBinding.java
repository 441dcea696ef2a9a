/*
 * Binds a LinearLayout root to three text inputs and their layouts, an image, two buttons, a
 * circular progress indicator and a toolbar. inflate builds the view from a layout resource and
 * hands its root to bind. bind can also be called on a view inflated elsewhere. bind fetches each
 * child in ascending id order and throws at the first absent one, naming it by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The argument order (image, primary button, toolbar, progress, secondary button) differs from
   * the field order. Both buttons share MaterialButton, so swapping them in the call inside bind
   * would compile silently.
   */
  private EditFormBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextInputEditText firstInput, @NonNull final TextInputLayout firstLayout,
      @NonNull final TextInputEditText secondInput, @NonNull final TextInputLayout secondLayout,
      @NonNull final TextInputEditText thirdInput, @NonNull final TextInputLayout thirdLayout,
      @NonNull final ImageView imageView, @NonNull final MaterialButton primaryButton,
      @NonNull final MaterialToolbar toolbar,
      @NonNull final CircularProgressIndicator progress,
      @NonNull final MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.thirdInput = thirdInput;
    this.thirdLayout = thirdLayout;
    this.progress = progress;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent goes to inflate even though attachToRoot is false, so the inflater can build layout
   * params that suit the parent. The view is then added by hand only when attachToParent is true.
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static EditFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558473, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. When a child is absent, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      // Each step writes id before its lookup. A break therefore leaves id naming exactly the view
      // that was not found.
      id = 2131362219;
      // The returned view is cast to TextInputEditText on assignment. A child of another class
      // with this id throws ClassCastException rather than reaching the missing-view message.
      final TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131362220;
      final TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362598;
      final TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131362599;
      final TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362637;
      final TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = 2131362638;
      final TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131362763;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362877;
      final MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131363110;
      // The toolbar id also appears in FormBinding, ProgressToolbarBinding and
      // RecyclerToolbarBinding. Each lookup searches only the given root's children, so sharing
      // the id causes no clash between layouts.
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363156;
      final CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131363157;
      final MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A root of another class
      // then fails with ClassCastException.
      return new EditFormBinding((LinearLayout) rootView, firstInput, firstLayout, secondInput,
          secondLayout, thirdInput, thirdLayout, imageView, primaryButton,
          toolbar, progress, secondaryButton);
    }
    // Only a break reaches this point. The resource name of the failed id makes the
    // NullPointerException message identify the absent view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
