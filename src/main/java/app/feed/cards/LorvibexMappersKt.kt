package app.feed.cards

import com.torvera.android.entity.lorvibex.Lorvibex

/**
 * body becomes the message, and the author fields come from the recipe, not the lorvibex.
 */
fun Lorvibex.toLorvibexCardMedium(): LorvibexCardMediumViewState =
    LorvibexCardMediumViewState(
        lorvibexId = this.lorvibexId,
        lorvibexMessage = this.body,
        lorvibexImage = this.image,
        recipeTitle = this.recipe.title,
        recipeAuthorName = this.recipe.author.name,
        recipeAuthorImage = this.recipe.author.image
    )
