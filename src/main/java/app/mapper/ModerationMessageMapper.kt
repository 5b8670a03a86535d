/*
 * Builds ModerationMessage entities from an inbox item, a single-message result or a reply, and
 * reuses the reply mapping for each entry of a replies result. Every variant applies the same
 * rules. The numeric id becomes a string, a null body becomes empty, and recipe and user are
 * mapped only when present, otherwise staying null.
 */
package app.mapper

import com.torvera.android.entity.ModerationMessage
import com.torvera.android.openapi.data.InboxItemModerationMessageDTO
import com.torvera.android.openapi.data.ModerationMessageRepliesResultDTO
import com.torvera.android.openapi.data.ModerationMessageReplyDTO
import com.torvera.android.openapi.data.ModerationMessageResultDTO
import org.joda.time.DateTime

class ModerationMessageMapper(private val userMapper: UserMapper2, private val recipeMapper: RecipeMapper) {
    fun fromInboxItem(dto: InboxItemModerationMessageDTO) = ModerationMessage(
        id = dto.id.toString(),
        body = dto.body.orEmpty(),
        recipe = dto.recipe?.let { recipeMapper.mapRecipe(it) },
        createdAt = DateTime(dto.createdAt),
        user = dto.user?.let { userMapper.mapUser(it) }
    )

    /**
     * Every field is read from the wrapped result object.
     */
    fun fromResult(dto: ModerationMessageResultDTO) = ModerationMessage(
        id = dto.result.id.toString(),
        body = dto.result.body.orEmpty(),
        recipe = dto.result.recipe?.let { recipeMapper.mapRecipe(it) },
        createdAt = DateTime(dto.result.createdAt),
        user = dto.result.user?.let { userMapper.mapUser(it) }
    )

    /**
     * The order of dto.result is kept, and an empty result gives an empty list.
     */
    fun fromRepliesResult(dto: ModerationMessageRepliesResultDTO) = dto.result.map { fromReply(it) }

    fun fromReply(dto: ModerationMessageReplyDTO) = ModerationMessage(
        id = dto.id.toString(),
        body = dto.body.orEmpty(),
        recipe = dto.recipe?.let { recipeMapper.mapRecipe(it) },
        createdAt = DateTime(dto.createdAt),
        user = dto.user?.let { userMapper.mapUser(it) }
    )
}
