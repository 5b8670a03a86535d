/*
 * Caches whether a moderation message has a recipe, filling the value from the repository only
 * when none was passed in.
 */
package app.moderation.ui

import repository.moderationmessage.ModerationMessageRepository

internal class HasRecipeMessageDelegate(
    hasRecipeTheMessage: Boolean?,
    private val messageId: String,
    private val moderationMessageRepository: ModerationMessageRepository,
) {
    var hasRecipeTheMessage: Boolean? = hasRecipeTheMessage
        private set

    suspend fun updateState() {
        // The repository is queried only while the value is still null, so once a value is known,
        // later calls return without fetching again.
        hasRecipeTheMessage = hasRecipeTheMessage ?: moderationMessageRepository.getModerationMessage(messageId).hasRecipe()
    }
}
