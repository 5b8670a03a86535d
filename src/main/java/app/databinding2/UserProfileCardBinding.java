/*
 * Binds the user profile card layout, rooted in a ConstraintLayout that holds a header, a nested
 * MaterialCardView, three image and avatar pairs, name and description texts and an avatar list.
 * inflate builds it from CardLayoutIds.userProfileCard and passes the root to bind. bind looks up
 * all eleven children in a fixed sequence and constructs the binding only when every lookup
 * succeeds. The first absent child ends binding with a NullPointerException that names its
 * resource, so no partially filled binding is returned.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.CardLayoutIds;
import recipe.CardViewIds;

import com.torvera.android.ui.views.user.UserAvatarListView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from CardViewIds.headerText, not from a title id.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The image and avatar fields come in three pairs, each an ImageView followed by a
   * ShapeableImageView, and bind looks them up pair by pair.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ShapeableImageView firstAvatar;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ShapeableImageView secondAvatar;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ShapeableImageView thirdAvatar;

  @NonNull
  public final TextView nameText;

  /**
   * Bound from CardViewIds.messageText, the same id constant other bindings use for message and
   * footer texts.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final UserAvatarListView avatarList;

  private UserProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull MaterialCardView cardView,
      @NonNull ImageView firstImage, @NonNull ShapeableImageView firstAvatar,
      @NonNull ImageView secondImage, @NonNull ShapeableImageView secondAvatar,
      @NonNull ImageView thirdImage, @NonNull ShapeableImageView thirdAvatar,
      @NonNull TextView nameText, @NonNull TextView descriptionText,
      @NonNull UserAvatarListView avatarList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardView = cardView;
    this.firstImage = firstImage;
    this.firstAvatar = firstAvatar;
    this.secondImage = secondImage;
    this.secondAvatar = secondAvatar;
    this.thirdImage = thirdImage;
    this.thirdAvatar = thirdAvatar;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.avatarList = avatarList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root. When attachToParent is true
    // the root is added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(CardLayoutIds.userProfileCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = CardViewIds.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = CardViewIds.cardView;
      // findChildViewById searches beneath the root, so children are found whether they sit
      // directly under the root or deeper in the tree.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = CardViewIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = CardViewIds.firstAvatar;
      ShapeableImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = CardViewIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = CardViewIds.secondAvatar;
      ShapeableImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = CardViewIds.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = CardViewIds.thirdAvatar;
      ShapeableImageView thirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar == null) {
        break missingId;
      }

      id = CardViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // With eleven lookups the report order matters: if nameText and this view are both absent,
      // only nameText's id appears in the message.
      id = CardViewIds.messageText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = CardViewIds.avatarList;
      UserAvatarListView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      return new UserProfileCardBinding((ConstraintLayout) rootView, titleText, cardView,
          firstImage, firstAvatar, secondImage, secondAvatar, thirdImage, thirdAvatar,
          nameText, descriptionText, avatarList);
    }
    // id still holds the constant assigned just before the failing lookup, for example
    // CardViewIds.avatarList when only the avatar list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
