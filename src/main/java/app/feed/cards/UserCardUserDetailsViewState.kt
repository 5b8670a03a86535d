package app.feed.cards

import com.torvera.android.entity.Image

/**
 * What a user card's details show: picture, name, id and the recipe and lorvibex counts.
 */
data class UserCardUserDetailsViewState(
    val userImage: Image?,
    val userName: String,
    val userTorveraId: String,
    val userRecipesCount: Int,
    val bralaLiaCount: Int,
)
