/*
 * Converts notification preferences between the API result, a flat list of typed categories, and
 * the request body that saves them. Reading merges email and push categories into one list tagged
 * by type. Writing splits that list back by type into maps from id to enabled.
 */
package app.mapper

import com.torvera.android.entity.NotificationPreference
import com.torvera.android.entity.notification.NotificationPreferenceCategory
import com.torvera.android.openapi.data.NotificationPreferenceCategoryDTO
import com.torvera.android.openapi.data.NotificationPreferenceRequestBodyDTO
import com.torvera.android.openapi.data.NotificationPreferenceWrapperRequestBodyDTO
import com.torvera.android.openapi.data.NotificationPreferencesResultDTO

class NotificationPreferenceMapper {
    /**
     * Email categories come first, followed by push categories, and each group keeps its API
     * order.
     */
    fun mapToNotificationPreference(dto: NotificationPreferencesResultDTO) =
        NotificationPreference(
            categories =
                dto.result.emailCategories.map { it.toNotificationPreferenceCategory(NotificationPreferenceCategory.Type.EMAIL) } +
                    dto.result.pushCategories.map { it.toNotificationPreferenceCategory(NotificationPreferenceCategory.Type.PUSH) },
        )

    private fun NotificationPreferenceCategoryDTO.toNotificationPreferenceCategory(type: NotificationPreferenceCategory.Type) =
        NotificationPreferenceCategory(
            id = id,
            title = title,
            description = description,
            enabled = enabled,
            type = type,
        )

    fun toNotificationPreferenceWrapperRequestBodyDTO(entity: List<NotificationPreferenceCategory>) =
        NotificationPreferenceWrapperRequestBodyDTO(
            notificationPreferences =
                NotificationPreferenceRequestBodyDTO(
                    pushCategories = entity.filter { it.type == NotificationPreferenceCategory.Type.PUSH }.toPreferenceMap(),
                    emailCategories = entity.filter { it.type == NotificationPreferenceCategory.Type.EMAIL }.toPreferenceMap(),
                ),
        )

    /**
     * An empty list returns null, so a type with no categories is sent as null rather than as an
     * empty map. For duplicate ids the later entry wins, so [a=true, a=false] gives {a=false}.
     */
    private fun List<NotificationPreferenceCategory>.toPreferenceMap() =
        if (isNotEmpty()) {
            associateByTo(mutableMapOf(), { it.id }, { it.enabled })
        } else {
            null
        }
}
