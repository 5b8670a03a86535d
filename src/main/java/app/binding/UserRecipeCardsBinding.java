/*
 * Binds a user card made of a LorvibexCardMediumView, a FollowButton, three
 * RecipeCardExtraSmallView cards, a LinearLayout for recipes and a UserCardUserDetailsView.
 * inflate attaches the layout to a caller's parent and binds over that parent, so the parent is
 * the root and all seven children are found by searching beneath it. Callers then reach the views
 * through the public final fields; nothing here sets their content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.cards.LorvibexCardMediumView;
import com.torvera.android.ui.views.cards.RecipeCardExtraSmallView;
import com.torvera.android.ui.views.cards.UserCardUserDetailsView;
import com.torvera.android.ui.views.follow.FollowButton;

import resources.R;

public final class UserRecipeCardsBinding implements ViewBinding {
    /**
     * The view passed to bind, kept uncast; after inflate it is the parent group, not a view
     * created from the layout.
     */
    private final View rootView;

    public final LorvibexCardMediumView lorvibexCard;

    public final FollowButton followButton;

    public final RecipeCardExtraSmallView recipeCardOne;

    public final RecipeCardExtraSmallView recipeCardTwo;

    public final RecipeCardExtraSmallView recipeCardThree;

    /**
     * Found by its own ID like the cards rather than derived from them, so nothing here checks
     * that the three cards sit inside it.
     */
    public final LinearLayout recipesContainer;

    public final UserCardUserDetailsView userDetails;

    private UserRecipeCardsBinding(View rootView, LorvibexCardMediumView lorvibexCard, FollowButton followButton, RecipeCardExtraSmallView recipeCardOne, RecipeCardExtraSmallView recipeCardTwo, RecipeCardExtraSmallView recipeCardThree, LinearLayout recipesContainer, UserCardUserDetailsView userDetails) {
        this.rootView = rootView;
        this.lorvibexCard = lorvibexCard;
        this.followButton = followButton;
        this.recipeCardOne = recipeCardOne;
        this.recipeCardTwo = recipeCardTwo;
        this.recipeCardThree = recipeCardThree;
        this.recipesContainer = recipesContainer;
        this.userDetails = userDetails;
    }

    /**
     * The order is lorvibex_card, follow_button, recipe_card_one to three, recipes_container, then
     * user_details. The exception names the first one missing. Lookup is by ID anywhere beneath
     * view, so if two descendants share an ID, the first found in traversal order is bound.
     */
    public static UserRecipeCardsBinding bind(View view) {
        String string;
        int i = R.id.lorvibex_card;
        LorvibexCardMediumView lorvibexCard = (LorvibexCardMediumView) ViewBindings.findChildViewById(view, i);
        if (lorvibexCard != null) {
            i = R.id.follow_button;
            FollowButton followButton = (FollowButton) ViewBindings.findChildViewById(view, i);
            if (followButton != null) {
                i = R.id.recipe_card_one;
                RecipeCardExtraSmallView recipeCardOne = (RecipeCardExtraSmallView) ViewBindings.findChildViewById(view, i);
                if (recipeCardOne != null) {
                    i = R.id.recipe_card_two;
                    RecipeCardExtraSmallView recipeCardTwo = (RecipeCardExtraSmallView) ViewBindings.findChildViewById(view, i);
                    if (recipeCardTwo != null) {
                        i = R.id.recipe_card_three;
                        RecipeCardExtraSmallView recipeCardThree = (RecipeCardExtraSmallView) ViewBindings.findChildViewById(view, i);
                        if (recipeCardThree != null) {
                            i = R.id.recipes_container;
                            LinearLayout recipesContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (recipesContainer != null) {
                                i = R.id.user_details;
                                UserCardUserDetailsView userDetails = (UserCardUserDetailsView) ViewBindings.findChildViewById(view, i);
                                if (userDetails != null) {
                                    // Reached only when all seven lookups are non-null, so every
                                    // public field of the new binding is non-null.
                                    return new UserRecipeCardsBinding(view, lorvibexCard, followButton, recipeCardOne, recipeCardTwo, recipeCardThree, recipesContainer, userDetails);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves i to a resource name for the message; if recipes_container alone is missing,
        // the text names R.id.recipes_container. getResourceName throws
        // Resources.NotFoundException if the ID cannot be resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(string = view.getResources().getResourceName(i)));
    }

    /**
     * A null parent throws NullPointerException with the message "parent" before inflation. The
     * new views join whatever children the parent already has and bind searches them all, so
     * inflating twice into the same parent leaves two views with each ID beneath it.
     */
    public static UserRecipeCardsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.user_recipe_cards, viewGroup);
            return UserRecipeCardsBinding.bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
