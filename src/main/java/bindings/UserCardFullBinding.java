/*
 * Binds a MaterialCardView user card made of an included recipe-card row, an included lorvibex
 * card, a follow button and a user-details view. The two includes are bound through
 * RecipeCardsRowBinding and LorvibexCardBinding, so their children are checked during this bind.
 * Each include's own children are checked before the next sibling here. A missing view at either
 * level ends bind with a NullPointerException naming that view's resource.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvera.android.ui.views.cards.UserCardUserDetailsView;
import com.torvera.android.ui.views.follow.FollowButton;
import com.google.android.material.card.MaterialCardView;

import res.LayoutIds;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardFullBinding implements ViewBinding {
  private final MaterialCardView root;

  public final RecipeCardsRowBinding recipeStats;

  public final LorvibexCardBinding lorvibexCard;

  public final FollowButton followButton;

  public final UserCardUserDetailsView userDetails;

  private UserCardFullBinding(MaterialCardView root, RecipeCardsRowBinding recipeStats,
      LorvibexCardBinding lorvibexCard, FollowButton followButton,
      UserCardUserDetailsView userDetails) {
    this.root = root;
    this.recipeStats = recipeStats;
    this.lorvibexCard = lorvibexCard;
    this.followButton = followButton;
    this.userDetails = userDetails;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static UserCardFullBinding bind(View rootView) {
    int id;
    missingId: {
      // The include is found first under this card's ID and only then passed to the nested bind. A
      // missing include breaks here, while a missing child inside it is reported by the nested
      // bind's own exception.
      id = ResourceIds.recipeStats;
      View recipeStats = ViewBindings.findChildViewById(rootView, id);
      if (recipeStats == null) {
        break missingId;
      }
      // The nested bind throws for a missing card inside the row before lorvibexCard, followButton
      // or userDetails are looked up.
      RecipeCardsRowBinding binding_recipeStats = RecipeCardsRowBinding.bind(recipeStats);

      id = ResourceIds.lorvibexCard;
      View lorvibexCard = ViewBindings.findChildViewById(rootView, id);
      if (lorvibexCard == null) {
        break missingId;
      }
      // LorvibexCardBinding.bind casts this view to MaterialCardView, so the included layout's
      // root must be a card.
      LorvibexCardBinding binding_lorvibexCard = LorvibexCardBinding.bind(lorvibexCard);

      id = ResourceIds.followButton;
      FollowButton followButton = (FollowButton) ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = ResourceIds.userDetails;
      UserCardUserDetailsView userDetails =
          (UserCardUserDetailsView) ViewBindings.findChildViewById(rootView, id);
      if (userDetails == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, just as the lorvibex include's root must be.
      return new UserCardFullBinding((MaterialCardView) rootView, binding_recipeStats,
          binding_lorvibexCard, followButton, userDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UserCardFullBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // UserCardWithHeaderBinding calls bind on its included user card, so this layout is bound both
    // when inflated alone and when nested.
    View root = inflater.inflate(LayoutIds.userCardFull, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
