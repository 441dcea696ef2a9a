/*
 * Binds an existing ConstraintLayout that holds a title TextView, two MaterialButtons and a
 * ViewPager2. bind resolves the four children in that order and only then builds the holder. Any
 * absent child ends the lookup with an exception naming its resource. There is no inflate method,
 * so the view tree must already exist when bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

public final class PagerButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Only the ViewPager2 reference is stored; nothing here sets an adapter or page state, so
   * callers must configure it.
   */
  @NonNull
  public final ViewPager2 pager;

  private PagerButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerButtonsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = 2131362602;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If titleText is found but primaryButton is not, the message names primaryButton even if
      // later children are also missing, because the block exits at the first null.
      id = 2131362656;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362796;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131363192;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast runs after every lookup has succeeded, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new PagerButtonsBinding((ConstraintLayout) rootView, titleText, primaryButton,
          secondaryButton, pager);
    }
    // The numeric id is turned into its resource name so the message is readable; an id without a
    // resource entry throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
