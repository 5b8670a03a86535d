/*
 * Binds a ConstraintLayout list item with a title, a subtitle and three images. bind casts the
 * root first, then looks up the five children with ViewBindings.findChildViewById, returning a
 * binding only when all are found and otherwise throwing a NullPointerException that names the
 * first missing id. The root is stored twice, as root and as layout, so both fields point at the
 * same view. inflate builds the item from LayoutIds.threeImageItem and binds the inflated view,
 * attaching it to parent only on request.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class ThreeImageItemBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ConstraintLayout layout;

  public final ShapeableImageView imageView;

  public final TextView subtitleView;

  public final ShapeableImageView secondImageView;

  public final TextView titleView;

  public final ShapeableImageView thirdImageView;

  /**
   * Parameter order differs from field order, with titles before images. The two TextViews and the
   * three ShapeableImageViews share types, so arguments passed in the wrong order would compile
   * and silently swap views.
   */
  private ThreeImageItemBinding(
      final ConstraintLayout root,
      final ConstraintLayout layout,
      final TextView titleView,
      final TextView subtitleView,
      final ShapeableImageView imageView,
      final ShapeableImageView secondImageView,
      final ShapeableImageView thirdImageView) {
    this.root = root;
    this.layout = layout;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.secondImageView = secondImageView;
    this.titleView = titleView;
    this.thirdImageView = thirdImageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static ThreeImageItemBinding bind(final View view) {
    // Unlike in the other bindings, this cast runs before any child is checked, so a root that is
    // not a ConstraintLayout throws ClassCastException even when children are also missing.
    final ConstraintLayout layout = (ConstraintLayout) view;
    int id = ViewIds.itemTitleView;
    final TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
    if (titleView != null) {
      id = ViewIds.itemSubtitleView;
      final TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
      if (subtitleView != null) {
        id = ViewIds.itemImageView;
        final ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
          id = ViewIds.itemSecondImageView;
          final ShapeableImageView secondImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
          if (secondImageView != null) {
            id = ViewIds.itemThirdImageView;
            final ShapeableImageView thirdImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (thirdImageView != null) {
              return new ThreeImageItemBinding(
                  layout,
                  layout,
                  titleView,
                  subtitleView,
                  imageView,
                  secondImageView,
                  thirdImageView);
            }
          }
        }
      }
    }

    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ThreeImageItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false lets parent provide layout params; adding the view is left to the
    // attachToParent flag, which then needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.threeImageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ThreeImageItemBinding.bind(root);
  }
}
