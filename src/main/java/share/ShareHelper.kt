/*
 * Builds a recipe's web link and offers its title and link to any app through the system chooser,
 * with the title also set as the share's subject.
 */
package share

import android.content.Context
import android.content.Intent
import app.text.uriEncode
import app.ui.helpers.RecipeUrlSegments
import com.torvera.android.reel.ReelRecipe
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository

/** Shares a reel recipe: its title and web link, through the system chooser. */
class ShareHelper(
    private val configurationRepository: LocaleConfigurationRepository,
    private val apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler,
) {
    fun share(context: Context, item: ReelRecipe) {
        // Parts are joined with single slashes into base/languageCode/languagePath/id; only the
        // language path is uri-encoded, and the base url, language code and id go in as they are.
        val url = buildString {
            append(apiEndpointRepositoryHandler.baseUrl)
            append("/")
            append(configurationRepository.currentLanguageCode)
            append("/")
            append(RecipeUrlSegments.languagePath(configurationRepository.selectedProvider.language).uriEncode())
            append("/")
            append(item.id.value)
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, item.title)
            .putExtra(Intent.EXTRA_TEXT, "${item.title}\n$url")
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context passed in is not an
        // activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
