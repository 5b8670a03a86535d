/*
 * Turns a clicked link string into an in-app screen. Each public entry point parses the string
 * into a DeepLink, matches its actionName against the linkName of each DeepLink.Action, and calls
 * one private opener. The two entry points share the same routing table and differ only in the
 * fallback for an unmatched action. Every opener but create-recipe packs values read from the link
 * into a screen's Args bundle and starts NavWrapperActivity; create-recipe navigates the caller's
 * NavController instead. The feature-flag lambdas are called on each click, so flag changes apply
 * without rebuilding the handler.
 */
package app.util2

import android.content.Context
import androidx.navigation.NavController
import app.challenges.ui.EligibleRecipeListFragmentArgs
import navargs.ChallengeWebviewFragmentArgs
import comment.almerex.AlmeRexComposeFragmentArgs
import app.extensions.firstOrEmpty
import ingredientdetail.IngredientDetailArgs
import ingredients.list.ui.IngredientsListFragmentArgs
import app.navigation.actions.NavigationActions
import app.recipe.visit.RecipeViewFragmentArgs
import app.resources.ResourceIds
import app.search4.SearchResultsHostFragmentArgs
import userprofile.UserProfileComposeFragmentArgs
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.toChallengeId
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.inappbrowser.InAppBrowserFragmentArgs
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.mobile.kmp.type.FindMethod
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder

class DeepLinkHandler(
    private val isChallengeFeatureToggleEnabled: () -> Boolean,
    private val isRecipeCreationMenuEnabled: () -> Boolean,
    private val isBrataRaEnabled: () -> Boolean
) {

    /**
     * A link whose action matches no arm goes to DeepLinkOpener.openUrl with the original string.
     * These when arms must be kept in step with handleLinkOrOpenInBrowser, which repeats them.
     */
    fun handleDeepLink(context: Context, navController: NavController, linkClicked: String) {
        // A link that java.net.URI rejects is replaced with a DeepLink built from an empty URI, so
        // a syntax error never leaves this method; the branch is then chosen from that DeepLink's
        // actionName like any other.
        val deepLink = try {
            DeepLink(URI(linkClicked))
        } catch (e: URISyntaxException) {
            DeepLink(URI(""))
        }
        // actionName is compared with each Action's linkName string, not with the enum itself; the
        // first equal arm wins, and SEARCH_QUERY and SEARCH share one arm.
        when (deepLink.actionName) {
            DeepLink.Action.VIEW_RECIPE.linkName -> openRecipeView(context, deepLink)
            DeepLink.Action.VIEW_USER.linkName -> openUserProfile(context, deepLink)
            DeepLink.Action.LORVIBEX_DETAIL.linkName -> openAlmeRex(context, deepLink)
            DeepLink.Action.SEASONAL_INGREDIENTS_DETAILS.linkName -> openIngredientDetail(context, deepLink)
            DeepLink.Action.SEASONAL_INGREDIENTS_LIST.linkName -> openSeasonalIngredients(context)
            // Challenge openers also receive the raw linkClicked so they can hand it on when the
            // challenge toggle is off.
            DeepLink.Action.CHALLENGE_ENTRY.linkName -> openChallengeEntry(context, deepLink, linkClicked)
            DeepLink.Action.SEARCH_QUERY.linkName,
            DeepLink.Action.SEARCH.linkName -> openSearch(context, deepLink)
            DeepLink.Action.CHALLENGE_VIEW.linkName -> openChallengeView(context, deepLink, linkClicked)
            DeepLink.Action.CREATE_RECIPE.linkName -> openCreateRecipe(navController)
            else -> DeepLinkOpener.openUrl(context, linkClicked)
        }
    }

    /**
     * Routes exactly as handleDeepLink does, but an unmatched link opens in the app's in-app
     * browser screen through NavWrapperActivity instead of going to DeepLinkOpener.
     */
    fun handleLinkOrOpenInBrowser(context: Context, navController: NavController, linkClicked: String) {
        val deepLink = try {
            DeepLink(URI(linkClicked))
        } catch (e: URISyntaxException) {
            DeepLink(URI(""))
        }
        when (deepLink.actionName) {
            DeepLink.Action.VIEW_RECIPE.linkName -> openRecipeView(context, deepLink)
            DeepLink.Action.VIEW_USER.linkName -> openUserProfile(context, deepLink)
            DeepLink.Action.LORVIBEX_DETAIL.linkName -> openAlmeRex(context, deepLink)
            DeepLink.Action.SEASONAL_INGREDIENTS_DETAILS.linkName -> openIngredientDetail(context, deepLink)
            DeepLink.Action.SEASONAL_INGREDIENTS_LIST.linkName -> openSeasonalIngredients(context)
            DeepLink.Action.CHALLENGE_ENTRY.linkName -> openChallengeEntry(context, deepLink, linkClicked)
            DeepLink.Action.SEARCH_QUERY.linkName, DeepLink.Action.SEARCH.linkName -> openSearch(context, deepLink)
            DeepLink.Action.CHALLENGE_VIEW.linkName -> openChallengeView(context, deepLink, linkClicked)
            DeepLink.Action.CREATE_RECIPE.linkName -> openCreateRecipe(navController)
            else -> { // open in browser
                // The whole original string, not the parsed DeepLink, becomes the browser bundle.
                NavWrapperActivity.start(
                    context,
                    ResourceIds.inAppBrowserFragment,
                    InAppBrowserFragmentArgs(linkClicked.toInAppBrowserBundle()).toBundle()
                )
            }
        }
    }

    /**
     * Passes both the full link and the id from deepLink.toChallengeId() to the challenge web
     * view, with a logging context that marks the visit as DEEPLINK.
     */
    private fun openChallengeView(
        context: Context,
        deepLink: DeepLink,
        linkClicked: String
    ) {
        // The toggle is read on every call; when it is off, the link goes to
        // DeepLinkOpener.openUrl and no challenge screen starts.
        if (!isChallengeFeatureToggleEnabled.invoke()) {
            DeepLinkOpener.openUrl(context = context, url = linkClicked)
            return
        }

        NavWrapperActivity.start(
            context,
            ResourceIds.challengeViewFragment,
            ChallengeWebviewFragmentArgs(
                ChallengeBundle(
                    linkClicked,
                    null,
                    deepLink.toChallengeId(),
                    LoggingContext(
                        findMethod = LegacyFindMethod.DEEPLINK,
                    ),
                ),
            ).toBundle(),
        )
    }

    /**
     * Opens the comment screen for the target named by the first match group of the link; every
     * other CommentTarget field is a fixed literal, and the type is always ROOT_COMMENT.
     */
    private fun openAlmeRex(context: Context, deepLink: DeepLink) {
        NavWrapperActivity.start(
            context,
            ResourceIds.almeRexFragment,
            AlmeRexComposeFragmentArgs(
                almeRexBundle = AlmeRexBundle(
                    null,
                    commentTarget = CommentTarget(
                        deepLink.matchGroups.firstOrEmpty(),
                        false,
                        "",
                        "",
                        CommentTarget.Type.ROOT_COMMENT,
                        "",
                    ),
                    loggingContext = LoggingContext(),
                    findMethod = FindMethod.DEEP_LINK,
                ),
            ).toBundle(),
        )
    }

    /**
     * Flag order sets priority: with both flags on, the creation menu wins over BrataRa. Only when
     * both are off does it go straight to the edit-recipe screen, with an EditRecipeBundle tagged
     * SEARCH_DEEP_LINK.
     */
    private fun openCreateRecipe(navController: NavController) {
        if (isRecipeCreationMenuEnabled()) {
            navController.navigate(NavigationActions.actionToRecipeCreationMenu())
        } else if (isBrataRaEnabled.invoke()) {
            navController.navigate(NavigationActions.actionToBrataRa())
        } else {
            navController.navigate(
                NavigationActions.toEditRecipe(
                    EditRecipeBundle(
                        findMethod = LegacyFindMethod.SEARCH_DEEP_LINK
                    )
                )
            )
        }
    }

    /**
     * Opens the eligible-recipe list for the challenge id read from the link, or, with the toggle
     * off, hands the raw link to DeepLinkOpener.openUrl.
     */
    private fun openChallengeEntry(context: Context, deepLink: DeepLink, linkClicked: String) {
        if (isChallengeFeatureToggleEnabled.invoke()) {
            NavWrapperActivity.start(
                context,
                ResourceIds.eligibleRecipeListFragment,
                EligibleRecipeListFragmentArgs(
                    challengeId = deepLink.toChallengeId(),
                ).toBundle(),
            )
        } else {
            DeepLinkOpener.openUrl(
                context = context,
                url = linkClicked,
            )
        }
    }

    /**
     * extractId() is wrapped in RecipeId without conversion, and the bundle carries the deep-link
     * find method in both its legacy and current forms.
     */
    private fun openRecipeView(context: Context, deepLink: DeepLink) {
        NavWrapperActivity.start(
            context,
            ResourceIds.recipeViewFragment,
            RecipeViewFragmentArgs(
                recipeViewBundle = RecipeViewBundle(
                    recipeId = RecipeId(deepLink.extractId()),
                    legacyFindMethod = LegacyFindMethod.DEEPLINK,
                    findMethod = FindMethod.DEEP_LINK
                )
            ).toBundle()
        )
    }

    /**
     * Serves both SEARCH and SEARCH_QUERY links; the query text is taken from the first match
     * group.
     */
    private fun openSearch(context: Context, deepLink: DeepLink) {
        val query = try {
            // URLDecoder turns '+' into a space and decodes percent escapes, so 'chicken+curry'
            // and 'chicken%20curry' both give 'chicken curry'. If UTF-8 were unsupported, or the
            // text holds a malformed escape such as '%zz', the search opens with no query text.
            URLDecoder.decode(deepLink.matchGroups.firstOrEmpty(), "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            ""
        } catch (e: IllegalArgumentException) {
            ""
        }
        // Both find-method fields are SEARCH_DEEP_LINK here, whereas recipe links use DEEPLINK.
        NavWrapperActivity.start(
            context,
            ResourceIds.searchResultsHostFragment,
            SearchResultsHostFragmentArgs(
                queryParams = SearchQueryParams(
                    query = query,
                    legacyFindMethod = LegacyFindMethod.SEARCH_DEEP_LINK,
                    findMethod = FindMethod.SEARCH_DEEP_LINK
                )
            ).toBundle()
        )
    }

    /**
     * Unlike the recipe id, the ingredient id is parsed with toLong(), so extractId() must give
     * decimal digits; "42" becomes IngredientId(42).
     */
    private fun openIngredientDetail(context: Context, deepLink: DeepLink) {
        NavWrapperActivity.start(
            context,
            ResourceIds.ingredientDetailFragment,
            IngredientDetailArgs(
                ingredientId = IngredientId(deepLink.extractId().toLong()),
                findMethod = LegacyFindMethod.DEEPLINK,
            ).toBundle(),
        )
    }

    /**
     * Opens the seasonal ingredients list and reads nothing from the link.
     */
    private fun openSeasonalIngredients(context: Context) {
        NavWrapperActivity.start(
            context,
            ResourceIds.ingredientsListFragment,
            IngredientsListFragmentArgs(
                findMethod = LegacyFindMethod.DEEPLINK,
            ).toBundle(),
        )
    }

    /**
     * The user id comes from the first match group rather than from extractId(), and it is parsed
     * with toLong(); a group of "123" opens the profile of UserId(123).
     */
    private fun openUserProfile(context: Context, deepLink: DeepLink) {
        val bundle = UserProfileComposeBundle(
            userId = UserId(deepLink.matchGroups.firstOrEmpty().toLong()),
            loggingContext = LoggingContext(
                findMethod = LegacyFindMethod.DEEPLINK
            )
        )

        NavWrapperActivity.start(context, ResourceIds.userProfileFragment, UserProfileComposeFragmentArgs(bundle).toBundle())
    }
}
