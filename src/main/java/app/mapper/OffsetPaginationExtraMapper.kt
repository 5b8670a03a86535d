/*
 * Turns the extra block of offset-paginated responses into Extra, wrapping an already-mapped
 * result unchanged. The three methods share the same totalCount and next-page handling and differ
 * only in the extra fields they add, so a change to paging logic has to be made in each of them.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.NotificationPreferenceCard
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.openapi.data.InboxItemsResultExtraDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.VisitedRecipesExtraDTO
import org.joda.time.DateTime

/**
 * Builds Extra page metadata from offset-paginated responses. nextCursor is always null because
 * these pages are addressed by number. When links.next carries no page, nextPage falls back to 0
 * and hasNext is false.
 */
class OffsetPaginationExtraMapper {

    /**
     * Adds the optional notification preference card, copied field by field. When the DTO has no
     * card, the Extra carries null for it.
     */
    fun <T> toInboxItemsExtra(
        result: T,
        extraDTO: InboxItemsResultExtraDTO
    ): Extra<T> = Extra(
        result = result,
        totalCount = extraDTO.totalCount,
        nextPage = extraDTO.links.next?.page ?: 0,
        nextCursor = null,
        hasNext = extraDTO.links.next?.page != null,
        notificationPreferenceCard = extraDTO.notificationPreferenceCard?.let { notificationPreferenceCardDto ->
            NotificationPreferenceCard(
                leadingText = notificationPreferenceCardDto.leadingText,
                details = notificationPreferenceCardDto.details,
                buttonText = notificationPreferenceCardDto.buttonText,
            )
        },
    )

    /**
     * Besides paging data, this attaches the visit date of each recipe keyed by recipe id.
     */
    fun <T> toVisitedRecipesExtra(
        result: T,
        extraDTO: VisitedRecipesExtraDTO
    ): Extra<T> = Extra(
        result = result,
        totalCount = extraDTO.totalCount,
        nextPage = extraDTO.links.next?.page ?: 0,
        nextCursor = null,
        hasNext = extraDTO.links.next?.page != null,
        visitedDates = extraDTO.visitedAtDates.map {
            // Each value is parsed by DateTime.parse as an ISO date-time, which throws on a
            // malformed string and fails the whole mapping. If two keys give the same recipe id,
            // toMap keeps the later pair.
            it.key.toRecipeId() to DateTime.parse(it.value)
        }.toMap()
    )

    /**
     * Plain variant for responses whose extra holds only paging data, such as the organize
     * statuses list.
     */
    fun <T> toOffsetPaginationExtra(
        result: T,
        extraDTO: OffsetPaginationExtraDTO
    ): Extra<T> = Extra(
        result = result,
        totalCount = extraDTO.totalCount,
        nextPage = extraDTO.links.next?.page ?: 0,
        nextCursor = null,
        hasNext = extraDTO.links.next?.page != null,
    )
}
