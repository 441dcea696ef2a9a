/*
 * Wraps an inflated MaterialCardView and keeps typed references to twelve views below it: text,
 * image, button and chip views, plus ConstraintLayout helpers such as two Barriers and two Groups.
 * Only bind creates an instance. It looks the twelve views up one after another in a fixed order,
 * stops at the first one absent and throws with that view's resource name. When every lookup
 * succeeds, the card root and all twelve views go to the private constructor, which stores them in
 * public final fields for callers to read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

public final class CardItemBinding3 implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Chip chip;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final Group extraGroup;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView priceText;

  private CardItemBinding3(@NonNull MaterialCardView rootView, @NonNull Chip chip,
      @NonNull ConstraintLayout contentLayout, @NonNull Group group, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull Barrier startBarrier, @NonNull Barrier endBarrier,
      @NonNull Group extraGroup, @NonNull ImageView badgeImage, @NonNull TextView subtitleText,
      @NonNull MaterialButton actionButton, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.chip = chip;
    this.contentLayout = contentLayout;
    this.group = group;
    this.imageView = imageView;
    this.titleText = titleText;
    this.startBarrier = startBarrier;
    this.endBarrier = endBarrier;
    this.extraGroup = extraGroup;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order written. If an id exists but belongs to a view of another class, bind
   * fails at that typed assignment with ClassCastException rather than with the missing-view
   * message.
   */
  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = 2131361871;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = 2131362090;
      // Found below the card root, so it is a different object from the MaterialCardView root.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362108;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362109;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362110;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362382;
      // Barrier and Group helpers are required like any other view: if one is absent under its id,
      // bind throws.
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = 2131362813;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = 2131362815;
      Group extraGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      id = 2131362816;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362819;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363021;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363212;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only here, after all twelve lookups have passed.
      return new CardItemBinding3((MaterialCardView) rootView, chip, contentLayout, group,
          imageView, titleText, startBarrier, endBarrier, extraGroup, badgeImage, subtitleText,
          actionButton, priceText);
    }
    // Reached only through a break, so id holds the value set just before the failed lookup.
    // getResourceName turns that number into the view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
