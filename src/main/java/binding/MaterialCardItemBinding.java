/*
 * Binds a MaterialCardView item holding a Group, two image and title pairs, and an inner
 * ConstraintLayout. bind looks up the six children in order with ViewBindings.findChildViewById
 * and returns a binding only when all exist; otherwise it throws a NullPointerException naming the
 * first missing id. inflate creates the view from LayoutIds.materialCardItem, attaches it only on
 * request, and always hands the inflated root rather than the parent to bind, so getRoot returns
 * the card.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class MaterialCardItemBinding implements ViewBinding {

  private final MaterialCardView root;

  public final Group group;

  public final ShapeableImageView imageView;

  public final TextView titleView;

  public final ConstraintLayout layout;

  public final ShapeableImageView secondImageView;

  public final TextView secondTitleView;

  private MaterialCardItemBinding(
      final MaterialCardView root,
      final Group group,
      final ShapeableImageView imageView,
      final TextView titleView,
      final ConstraintLayout layout,
      final ShapeableImageView secondImageView,
      final TextView secondTitleView) {
    this.root = root;
    this.group = group;
    this.imageView = imageView;
    this.titleView = titleView;
    this.layout = layout;
    this.secondImageView = secondImageView;
    this.secondTitleView = secondTitleView;
  }

  @Override
  public MaterialCardView getRoot() {
    return this.root;
  }

  /**
   * The root must be a MaterialCardView, but that cast runs only after every child is found, so a
   * missing child is reported first.
   */
  public static MaterialCardItemBinding bind(final View view) {
    int id = ViewIds.group;
    final Group group = (Group) ViewBindings.findChildViewById(view, id);
    if (group != null) {
      id = ViewIds.cardImageView;
      final ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
      if (imageView != null) {
        id = ViewIds.cardTitleView;
        final TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
          id = ViewIds.cardLayout;
          final ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
          if (layout != null) {
            id = ViewIds.cardSecondImageView;
            final ShapeableImageView secondImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (secondImageView != null) {
              id = ViewIds.cardSecondTitleView;
              final TextView secondTitleView = (TextView) ViewBindings.findChildViewById(view, id);
              if (secondTitleView != null) {
                return new MaterialCardItemBinding(
                    (MaterialCardView) view,
                    group,
                    imageView,
                    titleView,
                    layout,
                    secondImageView,
                    secondTitleView);
              }
            }
          }
        }
      }
    }

    // For example, if the group, first image, first title and layout are found but
    // cardSecondImageView is missing, id is ViewIds.cardSecondImageView and the message names it.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MaterialCardItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view, which keeps attaching a separate, optional step.
    final View root = inflater.inflate(LayoutIds.materialCardItem, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return MaterialCardItemBinding.bind(root);
  }
}
