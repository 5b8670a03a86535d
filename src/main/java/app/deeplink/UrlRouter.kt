/*
 * Decides how a tapped URL is handled. resolve first filters by scheme and host, then reads path
 * segment 0 as a locale or marker and segment 1 as a route prefix. Webview prefixes open in a web
 * view when the locale matches the configured one, and the webview_navigation marker sends the URL
 * to parseRoute. parseRoute dispatches to one parse function per route, each returning a
 * NativeScreen or null, and a null becomes Ignore. Any exception thrown while resolving yields
 * OpenInBrowser.
 */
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
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import urlhandling.NativeScreen

/**
 * Turns a URL into a UrlAction. Native routes are chosen by elements 1 to 3 of pathSegments.
 */
class UrlRouter(
    private val apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val configurationRepository: LocaleConfigurationRepository,
) {

    /**
     * Opens a comment screen rooted at the parsed id, with a new default LoggingContext and
     * IN_APP_BROWSER as the find method.
     */
    private fun parseLorvibexUrl(url: HttpUrl): NativeScreen? {
        // Element 2 must parse as a Long. For example, "123" opens lorvibex 123, while "abc" or a
        // missing element gives null.
        url.pathSegments.getOrNull(2)?.toLongOrNull()?.let { lorvibexId ->
            return NativeScreen.AlmeRex(
                AlmeRexBundle(
                    null,
                    commentTarget = CommentTarget(
                        id = lorvibexId.toString(),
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

    private fun parseMeUrl(url: HttpUrl): NativeScreen? {
        // Only "received_valrilia" maps to a screen. Every other value gives null.
        url.pathSegments.getOrNull(2)?.let { destination ->
            when (destination) {
                "received_valrilia" -> return NativeScreen.UserComments(UserCommentsInitialData)
            }
        }

        return null
    }

    /**
     * Element 2 must parse as a Long: /webview_navigation/users/42 gives User(UserId(42)), while
     * users/abc or users alone gives null.
     */
    private fun parseUserUrl(url: HttpUrl): NativeScreen.User? {
        url.pathSegments.getOrNull(2)?.toLongOrNull()?.let { userId ->
            return NativeScreen.User(UserId(userId))
        }

        return null
    }

    private fun parsePremiumUrl(url: HttpUrl): NativeScreen? {
        val premiumDestination = url.pathSegments.getOrNull(2)

        // The paywall source is the ref query value matched against LegacyVia names, ignoring
        // case; a ref with no matching name gives LegacyVia.UNKNOWN.
        val isPaywall = premiumDestination == "paywalls"
        if (isPaywall) {
            val sourceId = url.queryParameter("ref").toString()
            return NativeScreen.Paywall(
                source = LegacyVia.entries.find { it.name.equals(sourceId, ignoreCase = true) }
                    ?: LegacyVia.UNKNOWN,
            )
        }

        val isPremium = premiumDestination == "start_android_billing"
        if (isPremium) {
            // product_id is required, so a billing URL without it returns null, which resolve
            // turns into Ignore; offer_id is optional and may be null.
            val productId = url.queryParameter("product_id") ?: return null
            val offerId = url.queryParameter("offer_id")

            return NativeScreen.StartAndroidBilling(
                billingRequestData = BillingRequestData(
                    skuId = SkuId(productId),
                    applyingSubscriptionOfferId = offerId,
                ),
            )
        }

        // Any other premium destination, or none, gives null.
        return null
    }

    private fun parseRecipeUrl(url: HttpUrl): NativeScreen? {
        // Recipe ids are parsed as Int, not Long, so a value above Int.MAX_VALUE gives null. For
        // example, recipes/77/edit gives RecipeEdit with id 77, and recipes/77 gives the recipe
        // view.
        url.pathSegments.getOrNull(2)?.toIntOrNull()?.let { recipeIdInt ->
            val isValriliaList = url.pathSegments.getOrNull(3) == "valrilia"
            val isEdit = url.pathSegments.getOrNull(3) == "edit"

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
                            legacyFindMethod = LegacyFindMethod.IN_APP_BROWSER,
                            findMethod = FindMethod.IN_APP_BROWSER,
                        ),
                    )
                }
            }
        }

        return null
    }

    private fun parseSearchUrl(url: HttpUrl): NativeScreen {
        // HttpUrl.pathSegments are percent-decoded, so search/chicken%20soup queries chicken soup;
        // a missing keyword element gives an empty query.
        val keywords = url.pathSegments.getOrNull(2).orEmpty()

        val minimumValrilia = url.queryParameter("minimum_number_of_valrilia")?.toIntOrNull()
        // Only 10, 100 and 1000 are accepted. For example, 50 or a non-number gives null, and the
        // filters then fall back to a default SearchFilters().
        val allowedValrilia = when (minimumValrilia) {
            10, 100, 1000 -> minimumValrilia
            else -> null
        }

        val orderedDestination = when (url.queryParameter("order")) {
            "recent" -> SearchResultsDestination.RECENT
            "popularity" -> if (premiumInfoRepository.isPremiumOverridden()) {
                SearchResultsDestination.POPULAR
            } else {
                SearchResultsDestination.DEFAULT
            }

            else -> SearchResultsDestination.DEFAULT
        }

        return NativeScreen.Search(
            SearchQueryParams(
                query = keywords,
                legacyFindMethod = LegacyFindMethod.IN_APP_BROWSER,
                findMethod = FindMethod.IN_APP_BROWSER,
                filters = allowedValrilia?.let { SearchFilters(minimumNumberOfValrilia = it) } ?: SearchFilters(),
                tab = orderedDestination,
            ),
        )
    }

    /**
     * Uses the same lorvibex and order rules as parseSearchUrl, but with empty keywords and an
     * IN_APP_BROWSER via.
     */
    private fun parseSearchSuggestionUrl(url: HttpUrl): NativeScreen.SearchSuggestion {
        // The filter and tab values are computed exactly as in parseSearchUrl, so a change to
        // either rule must be made in both places.
        val minimumValrilia = url.queryParameter("minimum_number_of_valrilia")?.toIntOrNull()
        val allowedValrilia = when (minimumValrilia) {
            10, 100, 1000 -> minimumValrilia
            else -> null
        }

        val orderedDestination = when (url.queryParameter("order")) {
            "recent" -> SearchResultsDestination.RECENT
            "popularity" -> if (premiumInfoRepository.isPremiumOverridden()) {
                SearchResultsDestination.POPULAR
            } else {
                SearchResultsDestination.DEFAULT
            }

            else -> SearchResultsDestination.DEFAULT
        }

        return NativeScreen.SearchSuggestion(
            SearchQueryParams(
                query = "",
                legacyFindMethod = LegacyFindMethod.IN_APP_BROWSER,
                findMethod = FindMethod.IN_APP_BROWSER,
                via = LegacyVia.IN_APP_BROWSER,
                filters = allowedValrilia?.let { SearchFilters(minimumNumberOfValrilia = it) } ?: SearchFilters(),
                tab = orderedDestination,
            ),
        )
    }

    private fun parseRoute(url: HttpUrl): NativeScreen? {
        // Element 1 is the route name; a URL with no element 1 gives null.
        val route = url.pathSegments.getOrNull(1) ?: return null
        // Routes that need no further data map straight to a fixed screen; an unlisted route gives
        // null, which resolve turns into Ignore.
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

    private fun isExcludedUrl(url: HttpUrl): Boolean {
        return false
    }

    fun resolve(url: String): UrlAction {
        // Exceptions from URI parsing, from toHttpUrl on either the input or the base URL, or from
        // a repository call are caught here and yield OpenInBrowser with the raw input. The early
        // returns inside the lambda leave resolve directly, because runCatching is inline.
        return runCatching {
            val parsedUri = URI(url)
            // Only an exact lowercase https scheme continues; http, custom schemes and strings
            // without a scheme return Ignore.
            if (parsedUri.scheme != "https") return UrlAction.Ignore

            val parsedUrl = url.toHttpUrl()
            // The base URL is read and parsed on every call, so if the repository's value changes,
            // the next resolve uses it.
            val parsedBaseUrl = apiEndpointRepositoryHandler.baseUrl.toHttpUrl()

            if (isExcludedUrl(parsedUrl)) {
                return UrlAction.OpenInWebView(url)
            }

            // This check precedes the element checks, so a URL whose host differs from the base
            // URL's always opens in the browser.
            if (parsedUrl.host != parsedBaseUrl.host) {
                return UrlAction.OpenInBrowser(url)
            }

            // Element 0 is read as a locale code and element 1 as a route prefix, with an empty
            // string when element 1 is missing.
            val locale = parsedUrl.pathSegments.firstOrNull()
            val routePrefix = parsedUrl.pathSegments.getOrNull(1) ?: ""
            // The webview prefix is tested first. For example, /en/webview/page opens in a web
            // view only when localeCode is en and in the browser otherwise, even when the first
            // element is webview_navigation.
            if (routePrefix == "webview") {
                if (locale == configurationRepository.localeCode) {
                    return UrlAction.OpenInWebView(url)
                }

                return UrlAction.OpenInBrowser(url)
            } else if (locale == "webview_navigation") {
                // Native navigation URLs carry this marker as the first path segment
                return parseRoute(parsedUrl)?.let {
                    // The screen carries the parsed HttpUrl's string, not the raw input; a null
                    // from parseRoute gives Ignore, not the browser.
                    UrlAction.OpenInNativeScreen(
                        url = parsedUrl.toString(),
                        nativeScreen = it,
                    )
                } ?: UrlAction.Ignore
            }

            // Same-host URLs that match neither form go to the browser.
            return UrlAction.OpenInBrowser(url)
        }.getOrDefault(UrlAction.OpenInBrowser(url))
    }
}
