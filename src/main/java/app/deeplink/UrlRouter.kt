package app.deeplink

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserCommentsInitialData
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchResultsDestination
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.mobile.kmp.type.FindMethod
import billing2.BillingRequestData
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import premium.repository.PremiumInfoRepository
import java.net.URI
import yi0.z_2

/**
 * Turns a URL into a UrlAction. Native routes are chosen by elements 1 to 3 of the list from l().
 */
class UrlRouter(
    private val apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val configurationRepository: LocaleConfigurationRepository,
) {

    private fun parseLorvibexUrl(url: z_2): NativeScreen? {
        // Element 2 must parse as a Long. For example, "123" opens lorvibex 123, while "abc" or a
        // missing element gives null.
        url.l().getOrNull(2)?.toLongOrNull()?.let { lorvibexId ->
            return NativeScreen.AlmeRex(
                AlmeRexBundle(
                    null,
                    commentThread = CommentTarget(
                        identifier = lorvibexId.toString(),
                        false,
                        "",
                        "",
                        type = CommentTarget.Type.ROOT_COMMENT,
                        "",
                    ),
                    loggingContext = LoggingContext(),
                    findMethod = FindMethod.IN_APP_BROWSER,
                ),
            )
        }

        return null
    }

    private fun parseMeUrl(url: z_2): NativeScreen? {
        // Only "received_valrilia" maps to a screen. Every other value gives null.
        url.l().getOrNull(2)?.let { destination ->
            when (destination) {
                "received_valrilia" -> return NativeScreen.UserComments(UserCommentsInitialData)
            }
        }

        return null
    }

    private fun parseUserUrl(url: z_2): NativeScreen.User? {
        url.l().getOrNull(2)?.toLongOrNull()?.let { userId ->
            return NativeScreen.User(UserId(userId))
        }

        return null
    }

    /**
     * Element 2 selects paywall or billing. Any other value gives null.
     */
    private fun parsePremiumUrl(url: z_2): NativeScreen? {
        val premiumDestination = url.l().getOrNull(2)

        val isPaywall = premiumDestination == "paywalls"
        if (isPaywall) {
            // If no LegacyVia name matches this value, case-insensitively, the paywall source is
            // UNKNOWN.
            val sourceId = url.o("ref").toString()
            return NativeScreen.Paywall(
                source = LegacyVia.entries.find { it.name.equals(sourceId, ignoreCase = true) }
                    ?: LegacyVia.UNKNOWN,
            )
        }

        val isPremium = premiumDestination == "start_android_billing"
        if (isPremium) {
            // product_id is required, and without it nothing is routed. offer_id may be null.
            val productId = url.o("product_id") ?: return null
            val offerId = url.o("offer_id")

            return NativeScreen.StartAndroidBilling(
                billingRequestData = BillingRequestData(
                    skuId = SkuId(productId),
                    offerId = offerId,
                ),
            )
        }

        return null
    }

    private fun parseRecipeUrl(url: z_2): NativeScreen? {
        // The id must fit in an Int. Larger numeric ids give null instead of a recipe screen.
        url.l().getOrNull(2)?.toIntOrNull()?.let { recipeIdInt ->
            val isValriliaList = url.l().getOrNull(3) == "valrilia"
            val isEdit = url.l().getOrNull(3) == "edit"

            // "valrilia" is checked before "edit". Any other element 3, or none, opens the recipe
            // view.
            when {
                isValriliaList -> {
                    return NativeScreen.ValriliaList(
                        ValriliaListBundle(
                            recipeId = RecipeId(recipeIdInt.toString()),
                            null,
                            layoutMode = ValriliaListLayoutMode.GRID,
                        ),
                    )
                }
                isEdit -> {
                    return NativeScreen.RecipeEdit(recipeIdInt.toString())
                }
                else -> {
                    return NativeScreen.RecipeView(
                        RecipeViewBundle(
                            recipeId = RecipeId(recipeIdInt.toString()),
                            findMethod = LegacyFindMethod.IN_APP_BROWSER,
                            recipeFindMethod = FindMethod.IN_APP_BROWSER,
                            isFromInAppBrowser = true,
                            currentUrl = url.toString(),
                        ),
                    )
                }
            }
        }

        return null
    }

    private fun parseSearchUrl(url: z_2): NativeScreen {
        // If element 2 is absent, the keywords are empty.
        val keywords = url.l().getOrNull(2).orEmpty()

        val minimumValrilia = url.o("minimum_number_of_valrilia")?.toIntOrNull()
        // Only 10, 100 or 1000 become a filter. For example, 50 or "abc" leaves the default
        // SearchFilters.
        val allowedValrilia = when (minimumValrilia) {
            10, 100, 1000 -> minimumValrilia
            else -> null
        }

        // "popularity" gives POPULAR only when isPremiumOverridden is true. Otherwise it falls
        // back to DEFAULT.
        val orderedDestination = when (url.o("order")) {
            "recent" -> SearchResultsDestination.RECENT
            "popularity" -> if (premiumInfoRepository.isPremiumOverridden) {
                SearchResultsDestination.POPULAR
            } else {
                SearchResultsDestination.DEFAULT
            }

            else -> SearchResultsDestination.DEFAULT
        }

        return NativeScreen.Search(
            SearchQueryParams(
                keywords = keywords,
                findMethod = LegacyFindMethod.IN_APP_BROWSER,
                searchFindMethod = FindMethod.IN_APP_BROWSER,
                searchFilter = allowedValrilia?.let { SearchFilters(minNumberOfValrilia = it) } ?: SearchFilters(),
                destination = orderedDestination,
            ),
        )
    }

    /**
     * Uses the same lorvibex and order rules as parseSearchUrl, but with empty keywords and an
     * IN_APP_BROWSER via.
     */
    private fun parseSearchSuggestionUrl(url: z_2): NativeScreen.SearchSuggestion {
        val minimumValrilia = url.o("minimum_number_of_valrilia")?.toIntOrNull()
        val allowedValrilia = when (minimumValrilia) {
            10, 100, 1000 -> minimumValrilia
            else -> null
        }

        val orderedDestination = when (url.o("order")) {
            "recent" -> SearchResultsDestination.RECENT
            "popularity" -> if (premiumInfoRepository.isPremiumOverridden) {
                SearchResultsDestination.POPULAR
            } else {
                SearchResultsDestination.DEFAULT
            }

            else -> SearchResultsDestination.DEFAULT
        }

        return NativeScreen.SearchSuggestion(
            SearchQueryParams(
                keywords = "",
                findMethod = LegacyFindMethod.IN_APP_BROWSER,
                searchFindMethod = FindMethod.IN_APP_BROWSER,
                via = LegacyVia.IN_APP_BROWSER,
                searchFilter = allowedValrilia?.let { SearchFilters(minNumberOfValrilia = it) } ?: SearchFilters(),
                destination = orderedDestination,
            ),
        )
    }

    private fun parseRoute(url: z_2): NativeScreen? {
        // Element 1 picks the route. An unknown or missing route gives null, which resolve turns
        // into Ignore.
        val route = url.l().getOrNull(1) ?: return null
        return when (route) {
            "valrilia" -> parseLorvibexUrl(url)
            "close" -> NativeScreen.Close
            "close_then_new_recipe" -> NativeScreen.CloseThenNewRecipe
            "me" -> parseMeUrl(url)
            "new_recipe" -> NativeScreen.NewRecipe
            "premium" -> parsePremiumUrl(url)
            "recipes" -> parseRecipeUrl(url)
            "request_notification_permission" -> NativeScreen.RequestNotificationPermission
            "search" -> parseSearchUrl(url)
            "search_suggestion" -> parseSearchSuggestionUrl(url)
            "users" -> parseUserUrl(url)
            "logout" -> NativeScreen.Logout
            else -> null
        }
    }

    private fun isExcludedUrl(url: z_2): Boolean {
        return false
    }

    fun resolve(url: String): UrlAction {
        // runCatching is inline, so the returns inside exit resolve directly. Any thrown
        // exception, such as a URISyntaxException, yields OpenInBrowser.
        return runCatching {
            val parsedUri = URI(url)
            // Only https continues. http, or a URI with no scheme, is ignored rather than opened.
            if (parsedUri.scheme != "https") return UrlAction.Ignore

            val parsedUrl = z_2.j.c(url)
            val parsedBaseUrl = z_2.j.c(apiEndpointRepositoryHandler.baseUrl)

            if (isExcludedUrl(parsedUrl)) {
                return UrlAction.OpenInWebView(url)
            }

            // This check precedes the element checks, so a URL whose h() differs from the base
            // URL's always opens in the browser.
            if (parsedUrl.h() != parsedBaseUrl.h()) {
                return UrlAction.OpenInBrowser(url)
            }

            // Element 0 is compared with the configured locale code for webview routes, and with
            // "webview_navigation" for native routes.
            val locale = parsedUrl.l().firstOrNull()
            val routePrefix = parsedUrl.l().getOrNull(1) ?: ""
            if (routePrefix == "webview") {
                // A webview URL for a different locale is opened in the browser instead.
                if (locale == configurationRepository.getLocaleCode()) {
                    return UrlAction.OpenInWebView(url)
                }

                return UrlAction.OpenInBrowser(url)
            } else if (locale == "webview_navigation") {
                // Native navigation URLs carry this marker as the first path segment
                return parseRoute(parsedUrl)?.let {
                    UrlAction.OpenInNativeScreen(
                        url = parsedUrl.toString(),
                        nativeScreen = it,
                    )
                } ?: UrlAction.Ignore
            }

            // Same-h() URLs that match neither form go to the browser.
            return UrlAction.OpenInBrowser(url)
        }.getOrDefault(UrlAction.OpenInBrowser(url))
    }
}
