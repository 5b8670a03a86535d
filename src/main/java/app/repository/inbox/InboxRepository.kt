/*
 * Fetches inbox notifications, maps them to entities and decides for each item whether its action
 * button is enabled, based on the locale provider and a feature toggle. It also turns an inbox
 * item type into a bare notification-type string and forwards read-marking calls to the API.
 */
package app.repository.inbox

import app.mapper.InboxMapper
import app.openapi.InboxApi
import app.openapi.adapters.ChimeNotificationTypes
import api.moshi.OpenApiMoshi
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Extra
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.openapi.data.ChimeNotificationTypeDTO
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import locale.settings.LocaleConfigurationRepository
import params.CommaSeparatedList

class InboxRepository constructor(
    private val inboxMapper: InboxMapper,
    private val chimeApi: InboxApi,
    private val configurationRepository: LocaleConfigurationRepository,
    private val featureTogglesRepository: FeatureToggleStore,
) {
    /**
     * Being a getter, it queries the toggle store on each read, once per item in getInboxItems.
     */
    private val isLorvibexReplyAllowed: Boolean
        get() = featureTogglesRepository.isToggleEnabled(FeatureToggle.ALLOW_REPLY_TO_LORVIBEX_FOR_JP_RECIPE)

    suspend fun getInboxItems(page: Int?, isNotificationPermissionGranted: Boolean): Extra<List<InboxItem>> {
        // The request names only the types from supportedTypesArray, sent as a CommaSeparatedList
        // of their string values.
        val supportedTypes = ChimeNotificationTypes
            .supportedTypesArray()
            .map { supportedType -> supportedType.value }
            .let(::CommaSeparatedList)

        val inboxItems = chimeApi.getInboxItems(supportedTypes, page, notificationSetting = isNotificationPermissionGranted)
            .let { inboxItemsResultDTO -> inboxMapper.toInboxItems(inboxItemsResultDTO) }

        return inboxItems.copy(
            result = inboxItems
                .result
                .map { inboxItem ->
                    val comment = inboxItem.content as? Comment
                    // True only for a root comment with zero replies on a Japanese recipe; a null
                    // recipe counts as not Japanese.
                    val isRootJapaneseComment = (inboxItem.recipe
                        ?.isJapanese
                        ?: false) && comment?.isRoot == true && comment.repliesCount == 0

                    // Because && binds tighter than ||, this is enabled for a known non-Japanese
                    // recipe outside the Japan provider, or for an unreplied Japanese root comment
                    // when the toggle is on.
                    inboxItem.copy(
                        isEnableActionButton = !configurationRepository.isJapanProvider() && inboxItem.recipe?.isJapanese == false
                            || isLorvibexReplyAllowed && isRootJapaneseComment
                    )
                }
        )
    }

    /**
     * Every double quote is stripped from the adapter's JSON output, so a JSON string value comes
     * back unquoted.
     */
    fun toChimeJson(targetType: InboxItem.InboxItemType): String {
        return inboxMapper
            .toChimeNotificationType(targetType)
            .let { chimeNotificationType ->
                OpenApiMoshi.moshi.adapter(ChimeNotificationTypeDTO::class.java).toJson(chimeNotificationType)
            }
            .replace("\"", "")
    }

    suspend fun markAsRead(id: Int) {
        chimeApi.markInboxItemAsRead(id)
    }

    suspend fun markAllAsRead() {
        chimeApi.markAllInboxItemsAsChecked()
    }
}
