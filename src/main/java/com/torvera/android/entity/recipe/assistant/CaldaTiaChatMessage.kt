/*
 * A sealed hierarchy of chat entries in four kinds: user text with attached images, assistant
 * text, an error carrying a Text, and a message suggestion. Because the class is sealed, a when
 * over it can be exhaustive without an else branch, so adding a subclass makes every such when
 * fail to compile until it handles the new case. Each subclass compares by value on its own fields
 * only, and since each equals first checks its own type, instances of different subclasses are
 * never equal even when their strings match.
 */
package com.torvera.android.entity.recipe.assistant

import com.torvera.android.entity.Image
import com.torvera.android.entity.Text

sealed class CaldaTiaChatMessage {

    /**
     * Images are compared by list equality, so the same images in a different order make two
     * UserText values unequal.
     */
    class UserText(
        val content: String,
        val images: List<Image>
    ) : CaldaTiaChatMessage() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserText) return false

            if (content != other.content) return false
            if (images != other.images) return false

            return true
        }

        override fun hashCode(): Int {
            var result = content.hashCode()
            result = 31 * result + images.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserText(content=$content, images=$images)"
        }
    }

    class AssistantText(
        val content: String
    ) : CaldaTiaChatMessage() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssistantText) return false

            if (content != other.content) return false

            return true
        }

        /**
         * The hash is the content's hash alone, matching equals, which compares only content.
         */
        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun toString(): String {
            return "AssistantText(content=$content)"
        }
    }

    /**
     * Inside this sealed class the name Error means this nested type, not kotlin.Error. Elsewhere
     * it is written CaldaTiaChatMessage.Error.
     */
    class Error(
        val errorText: Text
    ) : CaldaTiaChatMessage() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (errorText != other.errorText) return false

            return true
        }

        override fun hashCode(): Int {
            return errorText.hashCode()
        }

        override fun toString(): String {
            return "Error(errorText=$errorText)"
        }
    }

    /**
     * Holds the same three strings as CaldaTiaChat.Suggestion but in the order annotation,
     * content, waitingMessage, so positional construction must follow this order and not that one.
     */
    class MessageSuggestion(
        val annotation: String,
        val content: String,
        val waitingMessage: String?
    ) : CaldaTiaChatMessage() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageSuggestion) return false

            if (annotation != other.annotation) return false
            if (content != other.content) return false
            if (waitingMessage != other.waitingMessage) return false

            return true
        }

        /**
         * Worked case: with waitingMessage null the result is 31 * (31 * annotation.hashCode() +
         * content.hashCode()), the null adding 0.
         */
        override fun hashCode(): Int {
            var result = annotation.hashCode()
            result = 31 * result + content.hashCode()
            result = 31 * result + (waitingMessage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MessageSuggestion(annotation=$annotation, content=$content, waitingMessage=$waitingMessage)"
        }
    }
}
