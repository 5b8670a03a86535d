/*
 * Converts one in-app chat message into the request DTO for the chat endpoint, keeping only
 * assistant and user text turns. Role and content are resolved by two separate exhaustive when
 * expressions over the same message type. The DTO is built only when both of them resolve.
 */
package app.caldatia

import com.torvera.android.entity.recipe.assistant.CaldaTiaChatMessage
import com.torvera.android.openapi.data.CaldaTiaChatV2RequestBodyMessagesInnerContentDTO
import com.torvera.android.openapi.data.CaldaTiaChatV2RequestBodyMessagesInnerDTO

class CaldaTiaChatMapper {
    // Error and suggestion messages have no request counterpart and map to null
    fun toRequestDto(message: CaldaTiaChatMessage): CaldaTiaChatV2RequestBodyMessagesInnerDTO? {
        // Because this when is used as a value and has no else branch, it must cover every message
        // variant, so a new variant will not compile until it is mapped here.
        val role = when (message) {
            is CaldaTiaChatMessage.AssistantText -> CaldaTiaChatV2RequestBodyMessagesInnerDTO.Role.ASSISTANT
            is CaldaTiaChatMessage.UserText -> CaldaTiaChatV2RequestBodyMessagesInnerDTO.Role.USER
            is CaldaTiaChatMessage.Error -> null
            is CaldaTiaChatMessage.MessageSuggestion -> null
        }
        // User images with a null id are dropped by mapNotNull, so a user message whose images all
        // lack ids is sent with an empty imageIds list; assistant text never carries image ids.
        val content = when (message) {
            is CaldaTiaChatMessage.AssistantText -> CaldaTiaChatV2RequestBodyMessagesInnerContentDTO(
                text = message.content,
                imageIds = emptyList()
            )

            is CaldaTiaChatMessage.UserText -> CaldaTiaChatV2RequestBodyMessagesInnerContentDTO(
                text = message.content,
                imageIds = message.images.mapNotNull { it.id }
            )

            is CaldaTiaChatMessage.Error -> null
            is CaldaTiaChatMessage.MessageSuggestion -> null
        }
        // Role and content are null for exactly the same two variants, Error and
        // MessageSuggestion, so those map to null and every text message maps to a DTO.
        return if (role != null && content != null) {
            CaldaTiaChatV2RequestBodyMessagesInnerDTO(
                role = role,
                content = content
            )
        } else {
            null
        }
    }
}
