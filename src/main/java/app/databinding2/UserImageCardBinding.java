/*
 * Binds the user image card: a MaterialCardView root holding a constraint Barrier, a title, a user
 * image, a subtitle and a footer. inflate creates it from CardLayoutIds.userImageCard and
 * delegates to bind. bind resolves the five children in declaration order and builds the binding
 * only when all of them exist.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.CardLayoutIds;
import recipe.CardViewIds;

import com.torvera.android.ui.views.user.UserImageView;
import com.google.android.material.card.MaterialCardView;

public final class UserImageCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A Barrier is a ConstraintLayout helper with no drawing of its own, yet it is required here
   * just like the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UserImageView userImage;

  /**
   * Filled from CardViewIds.captionText, so the field name does not match its id.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  private UserImageCardBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull TextView titleText, @NonNull UserImageView userImage,
      @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.titleText = titleText;
    this.userImage = userImage;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CardLayoutIds.userImageCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserImageCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The barrier is checked first, so a layout that lacks both the barrier and the title
      // reports the barrier's id.
      id = CardViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = CardViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = CardViewIds.userImage;
      UserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = CardViewIds.captionText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = CardViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a MaterialCardView
      // throws ClassCastException instead of the NullPointerException used for missing children.
      return new UserImageCardBinding((MaterialCardView) rootView, barrier, titleText, userImage,
          subtitleText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
