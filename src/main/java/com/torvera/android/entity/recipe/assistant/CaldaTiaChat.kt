/*
 * One assistant chat reply made of a required Message, an optional Suggestion and an optional
 * recipe id. All three classes are plain value holders: equals compares every constructor field,
 * two null optionals count as equal, and hashCode adds 0 for each null so it stays consistent with
 * equals.
 */
package com.torvera.android.entity.recipe.assistant

import com.torvera.android.entity.ids.RecipeId

class CaldaTiaChat(
    val message: Message,
    val suggestion: Suggestion?,
    val recipeId: RecipeId?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaldaTiaChat) return false

        if (message != other.message) return false
        if (suggestion != other.suggestion) return false
        if (recipeId != other.recipeId) return false

        return true
    }

    /**
     * Worked case: with suggestion and recipeId both null the result is 31 * (31 *
     * message.hashCode()), that is 961 times the message hash.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (suggestion?.hashCode() ?: 0)
        result = 31 * result + (recipeId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CaldaTiaChat(message=$message, suggestion=$suggestion, recipeId=$recipeId)"
    }

    /**
     * Pairs a role with its text; Role has only the ASSISTANT constant, so every Message built
     * carries that role.
     */
    class Message(
        val role: Role,
        val content: String
    ) {
        enum class Role {
            ASSISTANT,
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Message) return false

            if (role != other.role) return false
            if (content != other.content) return false

            return true
        }

        override fun hashCode(): Int {
            var result = role.hashCode()
            result = 31 * result + content.hashCode()
            return result
        }

        override fun toString(): String {
            return "Message(role=$role, content=$content)"
        }
    }

    /**
     * Suggestion text with an annotation string and an optional waitingMessage; a null
     * waitingMessage equals only another null and hashes as 0.
     */
    class Suggestion(
        val content: String,
        val annotation: String,
        val waitingMessage: String?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Suggestion) return false

            if (content != other.content) return false
            if (annotation != other.annotation) return false
            if (waitingMessage != other.waitingMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = content.hashCode()
            result = 31 * result + annotation.hashCode()
            result = 31 * result + (waitingMessage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Suggestion(content=$content, annotation=$annotation, waitingMessage=$waitingMessage)"
        }
    }
}
