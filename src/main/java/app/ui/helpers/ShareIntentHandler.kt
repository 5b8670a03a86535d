/*
 * Builds web links for shareable items and opens the system share chooser with them, attaching a
 * broadcast PendingIntent so the picked target is reported back. share gets the link from
 * shareLink, which dispatches on the ShareSNSType subtype to one URL builder. Each builder starts
 * with the API base URL. Recipe and user links then add the current language code and a localized,
 * URI-encoded segment; the other links add the locale code and a fixed segment.
 * createPendingIntent packs the item type, its id as a string and the logging fields into extras
 * for ShareResultReceiver. The context is read from the fragment on every access, so calls need
 * the fragment attached.
 */
package app.ui.helpers

import android.app.PendingIntent
import android.content.Intent
import androidx.fragment.app.Fragment
import app.text.uriEncode
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.ui.views.helpers.ShareResultReceiver
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import androidx.core.app.ShareCompat

class ShareIntentHandler(
    private val fragment: Fragment,
    private val configurationRepository: LocaleConfigurationRepository,
    private val apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler
) {

    private fun createPendingIntent(
        shareSNSType: ShareSNSType,
        loggingContext: LoggingContext?
    ): PendingIntent {
        // This exhaustive when picks the id placed in the extras. Country trending content uses
        // its country path, ingredient trending content its ingredient id, and landing trending
        // content its content id.
        val resourceId = when (shareSNSType) {
            is ShareSNSType.Recipe -> shareSNSType.id.value
            is ShareSNSType.CookingTip -> shareSNSType.id.valueString
            is ShareSNSType.Lorvibex -> shareSNSType.id.valueString
            is ShareSNSType.User -> shareSNSType.id.asString()
            is ShareSNSType.Cookbook -> shareSNSType.id.value
            is ShareSNSType.TrendingContent.LandingTrendingContent -> shareSNSType.contentId.value
            is ShareSNSType.TrendingContent.CountryTrendingContent -> shareSNSType.countryPath
            is ShareSNSType.TrendingContent.IngredientTrendingContent -> shareSNSType.ingredientId
        }
        // Mutable so the chooser can report the picked target back to the receiver
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        // An explicit intent aimed at ShareResultReceiver; the chooser adds the chosen component
        // when it fires it.
        val intent = Intent(context, ShareResultReceiver::class.java).apply {
            putExtra(EXTRA_RESOURCE_TYPE, shareSNSType)
            putExtra(EXTRA_RESOURCE_ID, resourceId)
            // Each logging extra is null when no loggingContext is given.
            putExtra(EXTRA_REF, loggingContext?.shareLogEventRef)
            putExtra(EXTRA_VIA, loggingContext?.via)
            putExtra(EXTRA_FIND_METHOD, loggingContext?.findMethod)
        }
        // Request code 0 and the same target mean every share reuses one PendingIntent.
        // FLAG_UPDATE_CURRENT replaces its extras with this item's values.
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    private val context get() = fragment.requireContext()

    /**
     * Example: with base URL B, language code "en" and provider language EN, recipe id 42 gives
     * "B/en/recipes/42".
     */
    private fun recipeUrl(recipeId: RecipeId): String {
        return buildString {
            append(apiEndpointRepositoryHandler.baseUrl)
            append("/")
            append(configurationRepository.currentLanguageCode)
            append("/")
            // Only the segment is URI-encoded, because some languages map to non-ASCII text. The
            // base URL, language code and id are appended as they are.
            append(RecipeUrlSegments.languagePath(configurationRepository.selectedProvider.language).uriEncode())
            append("/")
            append(recipeId.value)
        }
    }

    /**
     * Same shape as recipeUrl but uses the user segment table, giving for example
     * "B/en/users/<id>" for EN.
     */
    private fun userUrl(userId: UserId): String {
        return buildString {
            append(apiEndpointRepositoryHandler.baseUrl)
            append("/")
            append(configurationRepository.currentLanguageCode)
            append("/")
            append(UserUrlSegments.languagePath(configurationRepository.selectedProvider.language).uriEncode())
            append("/")
            append(userId.asString())
        }
    }

    private fun cookingTipUrl(cookingTipId: CookingTipId): String {
        return buildString {
            append(apiEndpointRepositoryHandler.baseUrl)
            append("/")
            // Tip and lorvibex links use localeCode with the fixed segments "/t/" and "/c/" rather
            // than a localized one.
            append(configurationRepository.localeCode)
            append("/t/")
            append(cookingTipId.valueString)
        }
    }

    /**
     * Gives "B/<localeCode>/c/<id>".
     */
    private fun lorvibexUrl(lorvibexId: LorvibexId): String {
        return buildString {
            append(apiEndpointRepositoryHandler.baseUrl)
            append("/")
            append(configurationRepository.localeCode)
            append("/c/")
            append(lorvibexId.valueString)
        }
    }

    /** A global trending page's web link, as the trending deep links read it. */
    private fun trendingContentUrl(type: ShareSNSType.TrendingContent): String =
        "${apiEndpointRepositoryHandler.baseUrl}/${configurationRepository.localeCode}/global_trending" + when (type) {
            is ShareSNSType.TrendingContent.LandingTrendingContent -> ""
            is ShareSNSType.TrendingContent.CountryTrendingContent -> "/countries/${type.countryPath}"
            is ShareSNSType.TrendingContent.IngredientTrendingContent -> "/ingredients/${type.ingredientId}"
        }

    /**
     * Uses the locale code, not the language code: "B/<localeCode>/cookbooks/<id>".
     */
    private fun cookbookUrl(cookbookId: CookbookId): String =
        "${apiEndpointRepositoryHandler.baseUrl}/${configurationRepository.localeCode}/cookbooks/${cookbookId.value}"

    /** The web link of the shared item, which the chooser and the share preview's apps share. */
    fun shareLink(shareSNSType: ShareSNSType): String = when (shareSNSType) {
        is ShareSNSType.Recipe -> recipeUrl(shareSNSType.id)
        is ShareSNSType.CookingTip -> cookingTipUrl(shareSNSType.id)
        is ShareSNSType.Lorvibex -> lorvibexUrl(shareSNSType.id)
        is ShareSNSType.User -> userUrl(shareSNSType.id)
        is ShareSNSType.Cookbook -> cookbookUrl(shareSNSType.id)
        is ShareSNSType.TrendingContent -> trendingContentUrl(shareSNSType)
    }

    fun share(shareSNSType: ShareSNSType, loggingContext: LoggingContext?) {
        // The link and the PendingIntent are both derived from the same shareSNSType.
        val newShareLink = shareLink(shareSNSType)

        val pendingIntent = createPendingIntent(shareSNSType, loggingContext)

        // A plain-text share intent whose only payload is the link.
        val shareIntent = ShareCompat.IntentBuilder(context)
            .setType("text/plain")
            .setText(newShareLink)
            .intent

        // A null title gives the system default chooser title. The IntentSender fires only after
        // the user picks a target.
        context.startActivity(Intent.createChooser(shareIntent, null, pendingIntent.intentSender))
    }

    /**
     * Keys for the extras set in createPendingIntent; each key's value is its own name.
     */
    companion object {
        private const val EXTRA_RESOURCE_TYPE = "EXTRA_RESOURCE_TYPE"
        private const val EXTRA_RESOURCE_ID = "EXTRA_RESOURCE_ID"
        private const val EXTRA_REF = "EXTRA_REF"
        private const val EXTRA_VIA = "EXTRA_VIA"
        private const val EXTRA_FIND_METHOD = "EXTRA_FIND_METHOD"
    }
}
