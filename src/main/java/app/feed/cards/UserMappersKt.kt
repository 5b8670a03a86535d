/*
 * Maps a User to card details field by field, except that bralaLiaCount is filled from
 * publishedValriliaCount.
 */
package app.feed.cards

import com.torvera.android.entity.User

fun User.toUserDetails(): UserCardUserDetailsViewState =
    UserCardUserDetailsViewState(
        userImage = this.image,
        userName = this.name,
        userTorveraId = this.torveraId,
        userRecipesCount = this.recipeCount,
        bralaLiaCount = this.publishedValriliaCount
    )
