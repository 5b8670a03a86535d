package app.resources;

import com.sellevik.android.recipe.search.restoftheworld.R;

/**
 * The view ids that the hand-written bindings of app/binding look up under this name; each part adds the ones its
 * layouts hold.
 */
public final class ResourceIds {
    public static final int zoomImage = R.id.zoomImage;
    public static final int progress = R.id.progress;
    // the destinations app/util2/DeepLinkHandler opens in the screen host
    public static final int challengeViewFragment = R.id.challengeWebviewFragment;
    public static final int almeRexFragment = R.id.almeRexComposeFragment;
    public static final int eligibleRecipeListFragment = R.id.eligibleRecipeListFragment;
    public static final int recipeViewFragment = R.id.recipeViewFragment;
    public static final int searchResultsHostFragment = R.id.searchResultsHostFragment;
    public static final int ingredientDetailFragment = R.id.ingredientDetailFragment;
    public static final int ingredientsListFragment = R.id.ingredientsListFragment;
    public static final int userProfileFragment = R.id.userProfileComposeFragment;
    public static final int inAppBrowserFragment = R.id.inAppBrowserFragment;
    // the user rows of app/binding/FollowItemBinding (the user lists, the user search)
    public static final int primaryText = R.id.primaryText;
    public static final int followButton = R.id.followButton;
    public static final int profileImage = R.id.profileImage;
    public static final int secondaryText = R.id.secondaryText;
    public static final int bio = R.id.bio;

    private ResourceIds() {
    }
}
