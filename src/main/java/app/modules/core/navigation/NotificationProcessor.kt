/*
 * Turns inbox taps into Navigator calls and keeps no state. It maps a recipe target or a string
 * user id to the arguments each screen needs.
 */
package app.modules.core.navigation

import android.content.Context
import app.modules.core.entity.RecipeTarget
import com.torvera.android.entity.Comment
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.lorvibex.received.ReceivedLorvibexListActivity
import com.torvera.android.ui.views.image.Transition
import common.app.core.navigation.Navigator

/** Opens what an inbox item points at: a recipe (or the cooksnaps the user's recipes received), a comment, a cook. */
object NotificationProcessor {
    /**
     * Every recipe opened here is tagged with LegacyFindMethod.INBOX, whatever the transition.
     */
    fun openRecipe(context: Context, recipeId: String, transition: Transition, source: SearchEventSource) =
        Navigator.openRecipe(context, recipeId, transition, LegacyFindMethod.INBOX)

    /**
     * A cooksnap target opens the received cooksnap list and does not use recipeId. Every other
     * target opens the recipe with the right-to-left push.
     */
    fun openRecipeFromTarget(context: Context, source: SearchEventSource, recipeId: String, target: RecipeTarget) =
        if (target == RecipeTarget.LORVIBEX) ReceivedLorvibexListActivity.companion.start(context)
        else openRecipe(context, recipeId, Transition.PUSH_RIGHT_TO_LEFT, source)

    /**
     * Private messages open through the same comment screen as openComment, by the comment's id.
     */
    fun openPrivateMessage(context: Context, comment: Comment) = Navigator.openComment(context, comment.id)

    fun openComment(context: Context, comment: Comment) = Navigator.openComment(context, comment.id)

    fun openUser(context: Context, user: User, transition: Transition) = Navigator.openUserProfile(context, user, transition)

    fun openProfile(context: Context, meId: String) = openUserProfile(context, meId)

    /**
     * userId is parsed with toLong, so a non-numeric id throws NumberFormatException. The User
     * built here carries only that id.
     */
    fun openUserProfile(context: Context, userId: String) =
        Navigator.openUserProfile(context, User(userId = UserId(userId.toLong())), Transition.PUSH_RIGHT_TO_LEFT)
}
