package common.app.core.navigation

import android.content.Context
import android.content.Intent
import app.recipe.visit.RecipeViewFragmentArgs
import app.resources.ResourceIds
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.lorvibex.privatemessage.PrivateMessageActivity
import com.torvera.android.recipe.edit.RecipeEditLauncherImpl
import com.torvera.android.ui.views.image.Transition
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.ui.views.recipe.RecipeLauncher
import com.torvera.mobile.kmp.type.FindMethod
import userprofile.UserProfileComposeFragmentArgs

/** The older screens' way to the recipe page, a cook's profile, a comment with its replies and the recipe editor. */
object Navigator {
    fun createRecipeNavigator(): RecipeLauncher = RecipeEditLauncherImpl()

    /** The recipe page opens with the platform's own animation, whatever [transition] is asked. */
    @Suppress("UNUSED_PARAMETER")
    fun openRecipe(context: Context, recipeId: String, transition: Transition, findMethod: LegacyFindMethod) {
        val bundle = RecipeViewBundle(RecipeId(recipeId), legacyFindMethod = findMethod, findMethod = FindMethod.COMMENT)
        NavWrapperActivity.start(context, ResourceIds.recipeViewFragment, RecipeViewFragmentArgs(recipeViewBundle = bundle).toBundle())
    }

    @Suppress("UNUSED_PARAMETER")
    fun openUserProfile(context: Context, user: User, transition: Transition) {
        val bundle = UserProfileComposeBundle(user.userId, LoggingContext())
        NavWrapperActivity.start(context, ResourceIds.userProfileFragment, UserProfileComposeFragmentArgs(bundle).toBundle())
    }

    /** The comment with its replies, in the private message screen (its `createIntent` extra). */
    fun openComment(context: Context, commentId: String) =
        context.startActivity(Intent(context, PrivateMessageActivity::class.java).putExtra("commentIdKey", commentId))
}
