/*
 * Sends the chat history to the chat API and turns the single reply into the app's chat entity.
 * Messages pass through CaldaTiaChatMapper first, so error and suggestion entries are left out of
 * the request. The response's message, optional suggestion and optional recipe id are then copied
 * field by field.
 */
package app.caldatia

import app.openapi.CaldaTiaApi
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.recipe.assistant.CaldaTiaChat
import com.torvera.android.entity.recipe.assistant.CaldaTiaChatMessage
import com.torvera.android.openapi.data.CaldaTiaChatV2MessageDTO
import com.torvera.android.openapi.data.CaldaTiaChatV2RequestBodyDTO

class CaldaTiaRepository(
    private val caldaTiaApi: CaldaTiaApi,
    private val caldaTiaMapper: CaldaTiaChatMapper
) {
    suspend fun fetchChatResponse(messages: List<CaldaTiaChatMessage>): CaldaTiaChat {
        // If the input is empty, or every entry maps to null, the request is still sent with an
        // empty messages list.
        val messagesToSend = messages.mapNotNull {
            caldaTiaMapper.toRequestDto(it)
        }

        // There is no try or catch here, so any exception thrown by the API call reaches the
        // caller unchanged.
        val response = caldaTiaApi.createCaldaTiaChat(
            caldaTiaChatV2RequestBody = CaldaTiaChatV2RequestBodyDTO(
                messages = messagesToSend
            )
        )

        return with(response.result) {
            CaldaTiaChat(
                message = CaldaTiaChat.Message(
                    role = when (message.role) {
                        // This when has one branch and no else, so ASSISTANT is the only value the
                        // response role can take; a new value would stop this from compiling.
                        CaldaTiaChatV2MessageDTO.Role.ASSISTANT -> CaldaTiaChat.Message.Role.ASSISTANT
                    },
                    content = message.content.text
                ),
                suggestion = suggestion?.let {
                    // Suggestion stays null when the reply has none. A present recipe id is
                    // converted through its string form into the entity id type.
                    CaldaTiaChat.Suggestion(
                        content = it.content,
                        annotation = it.annotation,
                        waitingMessage = it.waitingMessage
                    )
                },
                recipeId = recipeId?.toString()?.toRecipeId()
            )
        }
    }
}
