package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.entity.recipe.edit.StepAttachmentBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.entity.yourcollectionlist.TalraVexListBundle

import java.io.Serializable
import java.net.URI

class NavigationActions {

    /**
     * As a data class, two instances with the same query are equal.
     */
    private data class ActionSearchUsersFragment(
        val query: String?
    ) : NavDirections {
        override val actionId: Int = R.id.searchUsersFragment

        /**
         * The getter builds a new Bundle on every read, so changes made to one returned Bundle do
         * not carry over to the next.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The destination must read the same key name, and a null query is stored as null
                // rather than left out.
                putString("query", query)
            }
    }

    private data class ActionUserProfileComposeFragment(
        val bundle: UserProfileComposeBundle
    ) : NavDirections {
        override val actionId: Int = R.id.userProfileCompose

        override val arguments: Bundle
            get() = Bundle().apply {
                // The Parcelable test runs first, so a type implementing both interfaces is stored
                // as Parcelable. The check is on the declared class, not the runtime value, so
                // every instance takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(UserProfileComposeBundle::class.java)) {
                    putParcelable("bundle", bundle as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserProfileComposeBundle::class.java)) {
                    putSerializable("bundle", bundle as Serializable)
                } else {
                    // This is thrown when arguments is read, not when the action is built.
                    throw UnsupportedOperationException(UserProfileComposeBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class ActionUserRecipesFragment(
        val userId: UserId
    ) : NavDirections {
        override val actionId: Int = R.id.userRecipes

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
                    putParcelable("userId", userId as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    putSerializable("userId", userId as Serializable)
                } else {
                    throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class ActionVideoTrimmingFragment(
        val videoUri: URI,
        val duration: Long,
        val oldAttachmentId: LocalId?,
        val requestCode: Int,
        val itemSelectedId: LocalId?
    ) : NavDirections {
        override val actionId: Int = R.id.videoTrimming

        override val arguments: Bundle
            get() = Bundle().apply {
                // java.net.URI implements Serializable but not Parcelable, so videoUri always
                // takes the putSerializable branch.
                if (Parcelable::class.java.isAssignableFrom(URI::class.java)) {
                    putParcelable("videoUri", videoUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(URI::class.java)) {
                    putSerializable("videoUri", videoUri as Serializable)
                } else {
                    throw UnsupportedOperationException(URI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // duration and requestCode are primitives, so they use typed puts with no
                // Parcelable or Serializable check.
                putLong("duration", duration)
                putInt("requestCode", requestCode)
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java)) {
                    // A null itemSelectedId is still written, under its key with a null value, so
                    // the key is present either way.
                    putParcelable("itemSelectedId", itemSelectedId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    putSerializable("itemSelectedId", itemSelectedId as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java)) {
                    // The cast keeps the nullable type, so a null oldAttachmentId is stored as
                    // null rather than failing the cast.
                    putParcelable("oldAttachmentId", oldAttachmentId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    putSerializable("oldAttachmentId", oldAttachmentId as Serializable?)
                } else {
                    throw UnsupportedOperationException(LocalId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class ActionViewAllLatestValriliaFragment(
        val findMethod: LegacyFindMethod
    ) : NavDirections {
        override val actionId: Int = R.id.latestValrilia

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    putParcelable("findMethod", findMethod as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    putSerializable("findMethod", findMethod as Serializable)
                } else {
                    throw UnsupportedOperationException(LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class ActionWebviewFragment(
        val url: String,
        val title: String?
    ) : NavDirections {
        override val actionId: Int = R.id.webLink

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                // A null title is stored under its key as a null value.
                putString("title", title)
            }
    }

    private data class ActionTalraVexListFragment(
        val bundle: TalraVexListBundle
    ) : NavDirections {
        override val actionId: Int = R.id.talraVexListFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(TalraVexListBundle::class.java)) {
                    putParcelable("bundle", bundle as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TalraVexListBundle::class.java)) {
                    putSerializable("bundle", bundle as Serializable)
                } else {
                    throw UnsupportedOperationException(TalraVexListBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    // Factory functions creating the navigation directions of each action.
    companion object {
        fun inAppBrowserAction(bundle: InAppBrowserBundle): NavDirections = InAppBrowserAction(bundle)

        fun searchQueryAction(queryParams: SearchQueryParams): NavDirections = SearchQueryAction(queryParams)

        /**
         * This returns InAppBrowserModalAction, not InAppBrowserAction, even though it takes the
         * same bundle type as inAppBrowserAction.
         */
        fun inAppBrowserResultAction(bundle: InAppBrowserBundle): NavDirections = InAppBrowserModalAction(bundle)

        fun actionSearchUsersFragment(query: String?): NavDirections = ActionSearchUsersFragment(query)

        fun ingredientAction(ingredientId: IngredientId, findMethod: LegacyFindMethod): NavDirections =
            IngredientAction(ingredientId, findMethod)

        fun findMethodViaAction(findMethod: LegacyFindMethod, via: LegacyVia): NavDirections =
            FindMethodViaAction(findMethod, via)

        fun findMethodAction(findMethod: LegacyFindMethod): NavDirections = FindMethodAction(findMethod)

        fun stepAttachmentAction(bundle: StepAttachmentBundle): NavDirections = StepAttachmentAction(bundle)

        /**
         * ActionOnlyNavDirections carries only the action id, with no arguments.
         */
        fun simpleAction(): NavDirections = ActionOnlyNavDirections(R.id.simpleAction)

        fun findMethodSourceAction(findMethod: LegacyFindMethod): NavDirections = FindMethodSourceAction(findMethod)

        /**
         * Every parameter defaults to null, so a call with no arguments is allowed and passes
         * three nulls through.
         */
        fun recipeRedirectionAction(
            loggingContext: LoggingContext? = null,
            recipeIdForRedirection: RecipeId? = null,
            type: String? = null
        ): NavDirections = RecipeRedirectionAction(loggingContext, recipeIdForRedirection, type)

        fun simpleFollowUpAction(): NavDirections = ActionOnlyNavDirections(R.id.simpleFollowUpAction)

        fun themeSelectionAction(ref: ThemeSelectionRef): NavDirections = ThemeSelectionAction(ref)
    }

}
