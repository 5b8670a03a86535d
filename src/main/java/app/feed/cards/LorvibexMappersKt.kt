package app.feed.cards

import com.torvera.android.entity.lorvibex.Lorvibex

/**
 * body becomes the message, and the author fields come from the recipe, not the lorvibex.
 */
fun Lorvibex.toLorvibexCardMedium(): LorvibexCardMediumViewState =
    LorvibexCardMediumViewState(
        lorvibexId = this.id,
        lorvibexMessage = this.body,
        lorvibexImage = this.image,
        recipeTitle = this.recipe.title,
        recipeAuthorName = this.recipe.user.name,
        recipeAuthorImage = this.recipe.user.image
    )
