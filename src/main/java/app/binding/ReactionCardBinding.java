/*
 * Binds a MaterialCardView card that holds an avatar, a name, a date, an image and a reactions
 * group view. inflate builds the card detached and attaches it only on request, then bind looks up
 * each child and casts the root. The name and date fields come from the cardTitle and cardSubtitle
 * ids, the same ids CardItemBinding binds to its title and subtitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvera.android.ui.views.reactions.ReactionsGroupView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ResourceIds;

public final class ReactionCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ReactionsGroupView reactions;

  /**
   * avatar and image are both ShapeableImageView, and name and date are both TextView, so their
   * positions here must match the call in bind.
   */
  private ReactionCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView name, @NonNull TextView date,
      @NonNull ShapeableImageView image, @NonNull ReactionsGroupView reactions) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.date = date;
    this.image = image;
    this.name = name;
    this.reactions = reactions;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionCardBinding bind(@NonNull View rootView) {
    // Lookups break out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.cardAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The name field is filled from the cardTitle id, and date below from cardSubtitle.
      id = ResourceIds.cardTitle;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitle;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ResourceIds.cardImage;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.reactions;
      ReactionsGroupView reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      return new ReactionCardBinding((MaterialCardView) rootView, avatar, name, date, image,
          reactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReactionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Because attachment happens through addView, the binding's root is always the card itself,
    // whether or not attachToParent is true.
    View root = inflater.inflate(LayoutIds.reactionCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
