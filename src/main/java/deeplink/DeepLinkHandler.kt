/*
 * Routes an incoming deep link to an app screen by matching its action name, building that
 * screen's argument Bundle and sending a PendingIntent from the injected factory. Values taken
 * from the link's match groups or id become typed ids and queries, and most routes tag the
 * navigation with a deep-link find method. Feature toggles, premium status and region choose
 * between alternative screens. Challenge views go to CreateChallengeViewLauncher, which navigates
 * later after an asynchronous fetch. handleDeepLink returns true once a route has been dispatched
 * and false when the action name matches no route; the private helpers serve the recipe and
 * paywall routes.
 */
package deeplink

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import com.torvera.android.entity.Via
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.entity.toChallengeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.inappbrowser.InAppBrowserFragmentArgs
import com.torvera.android.premium.fensavo.FensaVoFragmentArgs
import com.torvera.android.premium.standardpaywall.StandardPaywallArgs
import com.torvera.mobile.kmp.type.FindMethod
import app.util2.DeepLinkOpener
import app.util2.DeepLinkViaParser
import app.search4.SearchResultsHostFragmentArgs
import app.recipe.visit.RecipeViewFragmentArgs
import app.challenges.ui.EligibleRecipeListFragmentArgs
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder
import comment.almerex.AlmeRexComposeFragmentArgs
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import ingredients.list.ui.IngredientsListFragmentArgs
import ingredientdetail.IngredientDetailArgs
import recipe.edit.RecipeEditComposeFragmentArgs
import search.tab.home.SearchTabHomeFragmentArgs
import garsalio.ImageEditor2ViewEvent
import userprofile.UserProfileComposeFragmentArgs
import navigation.Destinations
import navigation.LorvibexNavigationDirections
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Premium status and the region flag are fixed at construction and decide the PAYWALL, PREMIUM and
 * PAYWALL_BIRTHDAY routes, while the other toggles are read from the store when a route runs.
 */
class DeepLinkHandler(
    // Manage the challenge deep link
    private val createChallengeViewLauncher: CreateChallengeViewLauncher,
    private val torveraLinkUtils: DeepLinkViaParser,
    private val isPremiumUser: Boolean,
    private val navigationPendingIntent: NavigationIntentFactory,
    private val isSelectedJpRegion: Boolean,
    private val featureTogglesRepository: FeatureToggleStore,
    private val getWebViewUrlUseCase: WebViewUrlBuilder,
) {

    /**
     * Read once when the handler is built, so a later change to the challenge toggle only affects
     * a new instance; both CHALLENGE_ENTRY and CHALLENGE_VIEW depend on it.
     */
    private val isChallengeVisible: Boolean =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.CHALLENGE_VISIBILITY)

    /**
     * Navigation is sent before returning for every route except CHALLENGE_VIEW, where it happens
     * after the launcher's fetch; lifecycle and view are used only by that route.
     */
    fun handleDeepLink(
        context: Activity,
        lifecycle: Lifecycle,
        deepLink: DeepLink,
        view: ImageEditor2ViewEvent,
    ): Boolean {
        // The full URI string goes to the routes that pass the link to DeepLinkOpener or store it
        // in recipe arguments.
        val deepLinkUri = deepLink.uri.toString()

        when (deepLink.actionName) {
            DeepLink.Action.CREATE_RECIPE.linkName -> {
                // Toggles are checked in priority order: with both RECIPE_CREATION_MENU and
                // RECIPE_AUTO_GENERATION_V2 on, the creation menu wins; with neither on, the
                // recipe editor opens with an EditRecipeBundle that sets only the SEARCH_DEEP_LINK
                // find method.
                if (featureTogglesRepository.isToggleEnabled(FeatureToggle.RECIPE_CREATION_MENU)) {
                    navigationPendingIntent.createNavigationIntent(
                        context,
                        Destinations.recipeCreationMenu,
                    ).send()
                } else if (featureTogglesRepository.isToggleEnabled(FeatureToggle.RECIPE_AUTO_GENERATION_V2)) {
                    navigationPendingIntent.createNavigationIntent(
                        context,
                        Destinations.recipeAutoGeneration,
                    ).send()
                } else {
                    navigationPendingIntent.createNavigationIntent(
                        context,
                        Destinations.recipeEdit,
                        RecipeEditComposeFragmentArgs(
                            EditRecipeBundle(findMethod = LegacyFindMethod.SEARCH_DEEP_LINK)
                        ).toBundle(),
                    ).send()
                }
                return true
            }
            DeepLink.Action.SEARCH_QUERY.linkName -> {
                // The first match group is URL-decoded before it becomes the query, so a group of
                // "pasta%20salad" or "pasta+salad" searches for "pasta salad".
                navigationPendingIntent.createNavigationIntent(
                    context,
                    Destinations.searchResults,
                    SearchResultsHostFragmentArgs(
                        queryParams = SearchQueryParams(
                            query = try {
                                // UnsupportedEncodingException and IllegalArgumentException are
                                // caught, giving an empty query. UTF-8 is always supported, so the
                                // first catch does not run in practice. A malformed escape such as
                                // "%zz" also gives an empty query, while first()
                                // throws if matchGroups is empty.
                                URLDecoder.decode(
                                    deepLink.matchGroups.first(),
                                    "UTF-8"
                                )
                            } catch (e: UnsupportedEncodingException) {
                                ""
                            } catch (e: IllegalArgumentException) {
                                ""
                            },
                            legacyFindMethod = LegacyFindMethod.SEARCH_DEEP_LINK,
                            findMethod = FindMethod.SEARCH_DEEP_LINK,
                        )
                    ).toBundle(),
                ).send()
                return true
            }
            DeepLink.Action.SEARCH.linkName -> {
                // Opens search home with a blank query, whereas SEARCH_QUERY carries the query
                // from the link.
                navigationPendingIntent.createNavigationIntent(
                    context,
                    Destinations.searchTabHome,
                    SearchTabHomeFragmentArgs(
                        searchQueryParams = SearchQueryParams(
                            query = "",
                            legacyFindMethod = LegacyFindMethod.SEARCH_DEEP_LINK,
                            findMethod = FindMethod.SEARCH_DEEP_LINK,
                        )
                    ).toBundle(),
                ).send()
                return true
            }
            DeepLink.Action.VIEW_RECIPE.linkName -> {
                // VIEW_RECIPE and VIEW_TRANSLATED_RECIPE differ only in enableTranslation; a link
                // without a via parameter passes an empty string.
                openTranslatedRecipe(
                    context = context,
                    deepLinkUri = deepLinkUri,
                    recipeId = deepLink.extractId(),
                    via = torveraLinkUtils.extractViaParameter(deepLink).orEmpty(),
                    enableTranslation = false
                )
                return true
            }
            DeepLink.Action.VIEW_TRANSLATED_RECIPE.linkName -> {
                openTranslatedRecipe(
                    context = context,
                    deepLinkUri = deepLinkUri,
                    recipeId = deepLink.extractId(),
                    via = torveraLinkUtils.extractViaParameter(deepLink).orEmpty(),
                    enableTranslation = true
                )
                return true
            }
            DeepLink.Action.VIEW_USER.linkName -> {
                // The first match group must be a decimal number, because toLong() throws
                // NumberFormatException otherwise and nothing in this method catches it.
                navigationPendingIntent.createNavigationIntent(
                    context,
                    Destinations.userProfile,
                    UserProfileComposeFragmentArgs(
                        UserProfileComposeBundle(
                            userId = UserId(deepLink.matchGroups.first().toLong()),
                            loggingContext = LoggingContext(findMethod = LegacyFindMethod.DEEPLINK)
                        )
                    ).toBundle(),
                ).send()
                return true
            }
            DeepLink.Action.CHALLENGE_ENTRY.linkName -> {
                // With challenges hidden, both challenge routes give the raw URI to DeepLinkOpener
                // and still report the link as handled.
                if (isChallengeVisible) {
                    navigationPendingIntent.createNavigationIntent(
                        context,
                        Destinations.eligibleRecipeList,
                        EligibleRecipeListFragmentArgs(
                            challengeId = deepLink.toChallengeId(),
                        ).toBundle(),
                    ).send()
                } else {
                    DeepLinkOpener.openUrl(
                        context = context,
                        url = deepLinkUri
                    )
                }
                return true
            }
            DeepLink.Action.CHALLENGE_VIEW.linkName -> {
                if (isChallengeVisible) {
                    // True is returned before navigation happens: the launcher shows loading on
                    // view and sends the detail intent once its fetch finishes, whether it
                    // succeeds or fails.
                    createChallengeViewLauncher.launch(
                        context = context,
                        lifecycle = lifecycle,
                        challengeId = deepLink.toChallengeId(),
                        url = deepLinkUri,
                        view = view,
                        findMethod = LegacyFindMethod.DEEPLINK
                    )
                } else {
                    DeepLinkOpener.openUrl(
                        context = context,
                        url = deepLinkUri
                    )
                }
                return true
            }
            DeepLink.Action.LORVIBEX_DETAIL.linkName -> {
                // The comment target is built from the first match group with its other fields
                // fixed and type ROOT_COMMENT, and recipeId is left null.
                navigationPendingIntent.createNavigationIntent(
                    context,
                    Destinations.almeRex,
                    AlmeRexComposeFragmentArgs(
                        AlmeRexBundle(
                            recipeId = null,
                            commentTarget = CommentTarget(
                                deepLink.matchGroups.first(),
                                false,
                                "",
                                "",
                                CommentTarget.Type.ROOT_COMMENT,
                                ""
                            ),
                            loggingContext = LoggingContext(),
                            findMethod = FindMethod.DEEP_LINK,
                        )
                    ).toBundle()
                ).send()
                return true
            }
            DeepLink.Action.SEASONAL_INGREDIENTS_DETAILS.linkName -> {
                // extractId() must parse as a Long, and the NumberFormatException for a
                // non-numeric id is not caught here, as with VIEW_USER.
                navigationPendingIntent.createNavigationIntent(
                    context,
                    Destinations.ingredientDetail,
                    args = IngredientDetailArgs(
                        ingredientId = IngredientId(deepLink.extractId().toLong()),
                        findMethod = LegacyFindMethod.DEEPLINK,
                    ).toBundle(),
                ).send()
                return true
            }
            DeepLink.Action.SEASONAL_INGREDIENTS_LIST.linkName -> {
                navigationPendingIntent.createNavigationIntent(
                    context,
                    Destinations.ingredientsList,
                    args = IngredientsListFragmentArgs(
                        findMethod = LegacyFindMethod.DEEPLINK,
                    ).toBundle(),
                ).send()
                return true
            }
            DeepLink.Action.VIEW_USER_COOKPADID.linkName -> {
                // Identifies the user by the matched string in torveraId and leaves userId at its
                // default, instead of parsing a numeric id as VIEW_USER does.
                navigationPendingIntent.createNavigationIntent(
                    context,
                    Destinations.userProfile,
                    UserProfileComposeFragmentArgs(
                        UserProfileComposeBundle(
                            userId = UserId(),
                            loggingContext = LoggingContext(findMethod = LegacyFindMethod.DEEPLINK),
                            torveraId = deepLink.matchGroups.first()
                        )
                    ).toBundle(),
                ).send()
                return true
            }
            DeepLink.Action.PAYWALL.linkName -> {
                // Premium users go through openPaywall; all other users get the standard paywall
                // tagged DEEPLINK for both find method and via.
                if (isPremiumUser) openPaywall(context) else openPremiumPaywall(context, LegacyFindMethod.DEEPLINK, LegacyVia.DEEPLINK)
                return true
            }
            DeepLink.Action.PREMIUM.linkName -> {
                // The if-else is an expression that yields the PendingIntent, and the trailing
                // send() fires whichever branch built it. The JP region gets the standard paywall
                // with the same arguments that openPremiumPaywall uses, and other regions get
                // premium home without arguments.
                if (isSelectedJpRegion) {
                    navigationPendingIntent.createNavigationIntent(
                        context,
                        Destinations.standardPaywall,
                        StandardPaywallArgs(LegacyFindMethod.DEEPLINK, LegacyVia.DEEPLINK)
                            .toBundle()
                    )
                } else {
                    navigationPendingIntent.createNavigationIntent(context, Destinations.premiumHome)
                }.send()
                return true
            }
            DeepLink.Action.PAYWALL_BIRTHDAY.linkName -> {
                // Same shape as PREMIUM, except that the JP branch goes to the fensaVo
                // destination.
                if (isSelectedJpRegion) {
                    navigationPendingIntent.createNavigationIntent(
                        context,
                        Destinations.fensaVo,
                        FensaVoFragmentArgs(
                            LegacyFindMethod.DEEPLINK,
                            LegacyVia.DEEPLINK
                        ).toBundle()
                    )
                } else {
                    navigationPendingIntent.createNavigationIntent(context, Destinations.premiumHome)
                }.send()
                return true
            }
            // the trending pages: the landing, a country's or an ingredient's page (the link's path), in the viewer
            DeepLink.Action.TRENDING_CONTENT_LANDING.linkName,
            DeepLink.Action.TRENDING_CONTENT_COUNTRY.linkName,
            DeepLink.Action.TRENDING_CONTENT_INGREDIENTS.linkName -> {
                // firstOrNull().orEmpty() yields "" instead of throwing when there is no match
                // group, unlike the routes that call first().
                val path = deepLink.matchGroups.firstOrNull().orEmpty()
                // The action name is matched again to pick the page: a COUNTRY link with group "x"
                // becomes CountryPage("x"), while the landing page ignores the path.
                val page = when (deepLink.actionName) {
                    DeepLink.Action.TRENDING_CONTENT_COUNTRY.linkName -> TrendingContentDestination.CountryPage(path)
                    DeepLink.Action.TRENDING_CONTENT_INGREDIENTS.linkName -> TrendingContentDestination.IngredientPage(path)
                    else -> TrendingContentDestination.LandingPage
                }
                // These arguments come from the directions object's bundle rather than a fragment
                // Args class, and they pass FindMethod's value instead of the enum.
                navigationPendingIntent.createNavigationIntent(
                    context,
                    Destinations.trendingContentViewer,
                    LorvibexNavigationDirections.toTrendingContent(page, FindMethod.DEEP_LINK.value, Via.DEEPLINK).arguments,
                ).send()
                return true
            }
            DeepLink.Action.HOME.linkName -> {
                // Sends the search home destination with the factory's default empty argument
                // Bundle.
                navigationPendingIntent.createNavigationIntent(
                    context,
                    Destinations.searchTabHome,
                ).send()
                return true
            }
            DeepLink.Action.UNKNOWN.linkName -> {
                // Unrecognised links still count as handled because the raw URI is passed to
                // DeepLinkOpener.
                DeepLinkOpener.openUrl(
                    context = context,
                    url = deepLinkUri
                )

                return true
            }
        }
        // Reached only when the action name matches none of the branches above, so the caller can
        // tell that the link was not routed.
        return false
    }

    /**
     * Used only by the PAYWALL route for non-premium users, with both values set to DEEPLINK
     * there.
     */
    private fun openPremiumPaywall(
        context: Context,
        findMethod: LegacyFindMethod,
        via: LegacyVia
    ) {
        navigationPendingIntent.createNavigationIntent(
            context = context,
            destId = Destinations.standardPaywall,
            args = StandardPaywallArgs(
                findMethod = findMethod,
                via = via
            ).toBundle()
        ).send()
    }

    private fun openPaywall(context: Context) {
        // This toggle is read on every call, so its current value chooses between the premium web
        // page in the in-app browser and the native premium home.
        if (featureTogglesRepository.isToggleEnabled(FeatureToggle.WEBVIEW_PREMIUM_HOME)) {
            val url = getWebViewUrlUseCase.buildUrl(WebViewPage.Premium)
            navigationPendingIntent.createNavigationIntent(
                context = context,
                destId = Destinations.inAppBrowser,
                args = InAppBrowserFragmentArgs(url.toInAppBrowserBundle()).toBundle()
            ).send()
        } else {
            navigationPendingIntent.createNavigationIntent(context, Destinations.premiumHome).send()
        }
    }

    /**
     * Serves both recipe routes, which differ only in enableTranslation; the raw URI and via
     * string travel in the bundle with isDeepLink set.
     */
    private fun openTranslatedRecipe(
        context: Context,
        deepLinkUri: String,
        recipeId: String,
        via: String,
        enableTranslation: Boolean
    ) {
        navigationPendingIntent.createNavigationIntent(
            context,
            Destinations.recipeView,
            RecipeViewFragmentArgs(
                recipeViewBundle = RecipeViewBundle(
                    recipeId = recipeId.toRecipeId(),
                    legacyFindMethod = LegacyFindMethod.DEEPLINK,
                    findMethod = FindMethod.DEEP_LINK,
                    isDeepLink = true,
                    deepLinkUri = deepLinkUri,
                    deepLinkVia = via,
                    enableTranslation = enableTranslation
                )
            ).toBundle(),
        ).send()
    }
}
