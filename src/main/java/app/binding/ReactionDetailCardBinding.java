/*
 * Binds a detailed reaction card: a MaterialCardView root holding fifteen children, among them
 * three numbered groups, a subtitle group, two images, several text views, a divider and a
 * reactions view. inflate builds the card detached and attaches it only on request. bind resolves
 * every child by id in a fixed order, throws for the first one missing and casts the root last.
 * Several fields are fed from ids whose names differ from the field, so the id-to-field mapping in
 * bind is the reference for which view each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.torvera.android.ui.views.reactions.ReactionsGroupView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ResourceIds;

public final class ReactionDetailCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final TextView caption;

  @NonNull
  public final Group group3;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView title;

  @NonNull
  public final Group subtitleGroup;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ReactionsGroupView reactions;

  /**
   * The constructor order follows the lookup order in bind, not the field order above; with four
   * Group, six TextView and three ShapeableImageView parameters, a swapped argument compiles and
   * silently binds the wrong view.
   */
  private ReactionDetailCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView title, @NonNull Group subtitleGroup,
      @NonNull TextView subtitle, @NonNull Group group1, @NonNull Group group2,
      @NonNull ShapeableImageView image, @NonNull TextView caption, @NonNull Group group3,
      @NonNull View divider, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull ShapeableImageView image2, @NonNull TextView text3,
      @NonNull ReactionsGroupView reactions) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.group1 = group1;
    this.group2 = group2;
    this.image = image;
    this.image2 = image2;
    this.caption = caption;
    this.group3 = group3;
    this.divider = divider;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.title = title;
    this.subtitleGroup = subtitleGroup;
    this.subtitle = subtitle;
    this.reactions = reactions;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionDetailCardBinding bind(@NonNull View rootView) {
    // Lookups break out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.cardAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.cardTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitleGroup;
      Group subtitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (subtitleGroup == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.cardFirstGroup;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = ResourceIds.cardSecondGroup;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      // image and caption take the preview ids, while image2 and text3 further down take cardImage
      // and cardCaption, the same ids CardItemBinding uses for its image and caption.
      id = ResourceIds.cardPreviewImage;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.cardPreviewCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.cardThirdGroup;
      Group group3 = ViewBindings.findChildViewById(rootView, id);
      if (group3 == null) {
        break missingId;
      }

      id = ResourceIds.cardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.cardFirstText;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ResourceIds.cardSecondText;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // cardImage is looked up late, so a layout missing both the preview image and this image
      // reports cardPreviewImage.
      id = ResourceIds.cardImage;
      ShapeableImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIds.cardCaption;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ResourceIds.cardReactions;
      ReactionsGroupView reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after all fifteen lookups succeed, so a wrong root
      // type shows up only on an otherwise complete layout.
      return new ReactionDetailCardBinding((MaterialCardView) rootView, avatar, title, subtitleGroup, subtitle, group1, group2, image, caption, group3, divider, text1, text2, image2, text3, reactions);
    }
    // Example: a layout that has every view up to cardDivider but no first text breaks with id
    // equal to ResourceIds.cardFirstText, which getResourceName expands to the full
    // package:type/name string in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReactionDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The returned binding's root is the new card, never parent, since attachment is left to the
    // addView below.
    View root = inflater.inflate(LayoutIds.reactionDetailCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
