/*
 * Binds a constraint-based layout that holds a range slider surrounded by icons, images, dividers
 * and a group, all found by id under a ConstraintLayout root. Only bind is offered, so the caller
 * must inflate the hierarchy first. Thirteen child lookups run in a fixed order, and the first one
 * that returns null ends the block with a NullPointerException naming that id. The root is cast
 * only after every lookup succeeds, and the same root object is then exposed both through getRoot
 * and as the public rootLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.slider.RangeSlider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ResourceIds;

public final class RangeSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the one cast root into both
   * constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RangeSlider slider;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView topIcon;

  /**
   * Nine parameters are ImageView and two are plain View, so the argument order in bind is the
   * only thing that ties each id to its field; a swap there compiles and binds the wrong icon.
   */
  private RangeSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ImageView topIcon, @NonNull ImageView bottomIcon,
      @NonNull ImageView startImage, @NonNull ImageView endImage,
      @NonNull ImageView previewImage, @NonNull ImageView thumbnail, @NonNull ImageView badge,
      @NonNull Group group, @NonNull View divider1, @NonNull View divider2,
      @NonNull RangeSlider slider, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.startImage = startImage;
    this.endImage = endImage;
    this.previewImage = previewImage;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.group = group;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.slider = slider;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeSliderBinding bind(@NonNull View rootView) {
    // Lookups break out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds.topIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = ResourceIds.bottomIcon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = ResourceIds.startImage;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = ResourceIds.endImage;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = ResourceIds.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ResourceIds.sliderThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.sliderBadge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.sliderGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The two dividers are typed as plain View, so a view of any type carrying these ids
      // satisfies the lookup.
      id = ResourceIds.firstDivider;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ResourceIds.secondDivider;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ResourceIds.rangeSlider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The cast comes after all child lookups, so a root that is not a ConstraintLayout raises a
      // ClassCastException only when every child exists; a missing child is always reported first.
      ConstraintLayout rootLayout_ = (ConstraintLayout) rootView;
      ConstraintLayout rootLayout = rootLayout_;

      return new RangeSliderBinding((ConstraintLayout) rootView, leftIcon, rightIcon, topIcon, bottomIcon, startImage, endImage, previewImage, thumbnail, badge, group, divider1, divider2, slider, rootLayout);
    }
    // Example: if every view down to secondDivider resolves but rangeSlider does not, id still
    // holds ResourceIds.rangeSlider here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
