package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.ImageChooserData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import x8.NavigationAction
import java.io.Serializable

// Private navigation actions that hold their arguments and build their argument bundles.
class NavigationActions {
    /**
     * Opens the destination behind actionMyLibraryFragment, passing one flag.
     */
    private class ActionMyLibraryFragment(private val isComingFromPendingIntent: Boolean) : NavigationAction {
        override val actionId = ActionIds.actionMyLibraryFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            // Bundle lookups use this exact key, so the destination must read the same string.
            arguments.putBoolean("isComingFromPendingIntent", isComingFromPendingIntent)
            return arguments
        }

        /**
         * Equality is by argument value, so two separately built actions with the same flag
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMyLibraryFragment) return false

            return isComingFromPendingIntent == other.isComingFromPendingIntent
        }

        override fun hashCode(): Int {
            return isComingFromPendingIntent.hashCode()
        }

        override fun toString(): String {
            return "ActionMyLibraryFragment(isComingFromPendingIntent=$isComingFromPendingIntent)"
        }
    }

    /**
     * This has the same argument and key as ActionMyLibraryFragment but a different actionId.
     * Because equals checks the class, the two never compare equal even with the same flag.
     */
    private class ActionAlsaDexFragment(private val isComingFromPendingIntent: Boolean) : NavigationAction {
        override val actionId = ActionIds.actionAlsaDexFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            arguments.putBoolean("isComingFromPendingIntent", isComingFromPendingIntent)
            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionAlsaDexFragment) return false

            return isComingFromPendingIntent == other.isComingFromPendingIntent
        }

        override fun hashCode(): Int {
            return isComingFromPendingIntent.hashCode()
        }

        override fun toString(): String {
            return "ActionAlsaDexFragment(isComingFromPendingIntent=$isComingFromPendingIntent)"
        }
    }

    /**
     * Carries a search result bundle under the key "bundle".
     */
    private class ActionMyLibrarySearchResultFragment(private val bundle: MyLibrarySearchResultBundle) : NavigationAction {
        override val actionId = ActionIds.actionMyLibrarySearchResultFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            // The check runs on the declared class, not on the runtime object, so every call takes
            // the same branch. Parcelable is tested first, so a type implementing both interfaces
            // is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(MyLibrarySearchResultBundle::class.java)) {
                arguments.putParcelable("bundle", bundle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MyLibrarySearchResultBundle::class.java)) {
                arguments.putSerializable("bundle", bundle as Serializable)
            } else {
                // This is thrown from getArguments, not from the constructor. An unsupported type
                // builds the action without error and only fails when its arguments are requested.
                throw UnsupportedOperationException("${MyLibrarySearchResultBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMyLibrarySearchResultFragment) return false

            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            return bundle.hashCode()
        }

        override fun toString(): String {
            return "ActionMyLibrarySearchResultFragment(bundle=$bundle)"
        }
    }

    /**
     * Carries a search history bundle under the key "bundle".
     */
    private class ActionMyLibrarySearchHistoryFragment(private val bundle: MyLibrarySearchHistoryBundle) : NavigationAction {
        override val actionId = ActionIds.actionMyLibrarySearchHistoryFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(MyLibrarySearchHistoryBundle::class.java)) {
                arguments.putParcelable("bundle", bundle)
            } else if (Serializable::class.java.isAssignableFrom(MyLibrarySearchHistoryBundle::class.java)) {
                arguments.putSerializable("bundle", bundle as Serializable)
            } else {
                throw UnsupportedOperationException("${MyLibrarySearchHistoryBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMyLibrarySearchHistoryFragment) return false

            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            return bundle.hashCode()
        }

        override fun toString(): String {
            return "ActionMyLibrarySearchHistoryFragment(bundle=$bundle)"
        }
    }

    /**
     * Passes the RecipeViewBundle under "bundle". ActionPrivateRecipeViewFragment passes the same
     * type under "recipeViewBundle", so each destination must read its own key.
     */
    private class ActionPaywallRecipeViewFragment(private val bundle: RecipeViewBundle) : NavigationAction {
        override val actionId = ActionIds.actionPaywallRecipeViewFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
                arguments.putParcelable("bundle", bundle)
            } else if (Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
                arguments.putSerializable("bundle", bundle as Serializable)
            } else {
                throw UnsupportedOperationException("${RecipeViewBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionPaywallRecipeViewFragment) return false

            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            return bundle.hashCode()
        }

        override fun toString(): String {
            return "ActionPaywallRecipeViewFragment(bundle=$bundle)"
        }
    }

    /**
     * Stores two independent keys, so the order of the two puts does not matter.
     */
    private class ActionImageChooser(private val imageChooserData: ImageChooserData, private val isLaunchFromActivity: Boolean) : NavigationAction {
        override val actionId = ActionIds.actionPhotoCommentFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ImageChooserData::class.java)) {
                arguments.putParcelable("imageChooserData", imageChooserData)
            } else if (Serializable::class.java.isAssignableFrom(ImageChooserData::class.java)) {
                arguments.putSerializable("imageChooserData", imageChooserData as Serializable)
            } else {
                throw UnsupportedOperationException("${ImageChooserData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The flag is written only after the data branch succeeds. If the data type is
            // rejected, no Bundle is returned at all.
            arguments.putBoolean("isLaunchFromActivity", isLaunchFromActivity)
            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionImageChooser) return false

            if (imageChooserData != other.imageChooserData) return false
            if (isLaunchFromActivity != other.isLaunchFromActivity) return false

            return true
        }

        override fun hashCode(): Int {
            // This uses the usual 31-multiplier combination. For example, if the data hashes to 2
            // and the flag is true (Boolean hashes to 1231), the result is 31 * 2 + 1231 = 1293.
            var result = imageChooserData.hashCode()
            result = 31 * result + isLaunchFromActivity.hashCode()
            return result
        }

        override fun toString(): String {
            // toString reports the destination name, not the class name, so log output should be
            // searched by that name.
            return "ActionPhotoCommentFragment(imageChooserData=$imageChooserData, isLaunchFromActivity=$isLaunchFromActivity)"
        }
    }

    /**
     * Points at actionPlanTutorialFragment, and toString reports that name rather than
     * ActionLegacyFind.
     */
    private class ActionLegacyFind(private val findMethod: LegacyFindMethod) : NavigationAction {
        override val actionId = ActionIds.actionPlanTutorialFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                arguments.putParcelable("findMethod", findMethod as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                arguments.putSerializable("findMethod", findMethod as Serializable)
            } else {
                throw UnsupportedOperationException("${LegacyFindMethod::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionLegacyFind) return false

            if (findMethod != other.findMethod) return false

            return true
        }

        override fun hashCode(): Int {
            return findMethod.hashCode()
        }

        override fun toString(): String {
            return "ActionPlanTutorialFragment(findMethod=$findMethod)"
        }
    }

    /**
     * The context may be null. With putParcelable or putSerializable the "loggingContext" key is
     * still written, holding null.
     */
    private class ActionLogging(private val loggingContext: LoggingContext?) : NavigationAction {
        override val actionId = ActionIds.actionPremiumLandingFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                arguments.putParcelable("loggingContext", loggingContext)
            } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                arguments.putSerializable("loggingContext", loggingContext as Serializable?)
            }

            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionLogging) return false

            if (loggingContext != other.loggingContext) return false

            return true
        }

        override fun hashCode(): Int {
            // A null context hashes to 0, keeping this consistent with equals, where two nulls
            // compare equal.
            return loggingContext?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionPremiumLandingFragment(loggingContext=$loggingContext)"
        }
    }

    /**
     * Carries its bundle under "recipeViewBundle", not "bundle".
     */
    private class ActionPrivateRecipeViewFragment(
        private val recipeViewBundle: RecipeViewBundle,
    ) : NavigationAction {
        override val actionId = ActionIds.actionPrivateRecipeViewFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
                arguments.putParcelable("recipeViewBundle", recipeViewBundle)
            } else if (Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
                arguments.putSerializable("recipeViewBundle", recipeViewBundle as Serializable)
            } else {
                throw UnsupportedOperationException("${RecipeViewBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionPrivateRecipeViewFragment) return false

            if (recipeViewBundle != other.recipeViewBundle) return false

            return true
        }

        override fun hashCode(): Int {
            return recipeViewBundle.hashCode()
        }

        override fun toString(): String {
            return "ActionPrivateRecipeViewFragment(recipeViewBundle=$recipeViewBundle)"
        }
    }

    /**
     * Holds a required resource type and an optional logging context. Only the resource type can
     * cause getArguments to throw.
     */
    private class ActionReaction(
        private val resourceType: ReactionResourceType,
        private val loggingContext: LoggingContext?,
    ) : NavigationAction {
        override val actionId = ActionIds.actionReactionListFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ReactionResourceType::class.java)) {
                arguments.putParcelable("resourceType", resourceType)
            } else if (Serializable::class.java.isAssignableFrom(ReactionResourceType::class.java)) {
                arguments.putSerializable("resourceType", resourceType as Serializable)
            } else {
                throw UnsupportedOperationException("${ReactionResourceType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // As in ActionLogging, a null context is stored under the key, and a type matching
            // neither interface is silently skipped rather than rejected.
            if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                arguments.putParcelable("loggingContext", loggingContext)
            } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                arguments.putSerializable("loggingContext", loggingContext as Serializable?)
            }
            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionReaction) return false

            if (resourceType != other.resourceType) return false
            if (loggingContext != other.loggingContext) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resourceType.hashCode()
            // A null context adds 0, so an action with a null context hashes as 31 times the
            // resource type's hash.
            result = 31 * result + (loggingContext?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionReactionListFragment(resourceType=$resourceType, loggingContext=$loggingContext)"
        }
    }

    /**
     * Targets actionRecipeEditComposeFragment with the edit bundle under "bundle".
     */
    private class ActionEditRecipe(private val bundle: EditRecipeBundle) : NavigationAction {
        override val actionId = ActionIds.actionRecipeEditComposeFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
                arguments.putParcelable("bundle", bundle)
            } else if (Serializable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
                arguments.putSerializable("bundle", bundle as Serializable)
            } else {
                throw UnsupportedOperationException("${EditRecipeBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionEditRecipe) return false

            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            return bundle.hashCode()
        }

        override fun toString(): String {
            return "ActionRecipeEditComposeFragment(bundle=$bundle)"
        }
    }

    /**
     * Passes the initial comment data under "initialData". Equality and hashing depend only on
     * that value.
     */
    private class ActionRecipeHubAllCommentsFragment(private val initialData: RecipeHubAllCommentsInitialData) : NavigationAction {
        override val actionId = ActionIds.actionRecipeHubAllCommentsFragment

        override fun getArguments(): Bundle {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RecipeHubAllCommentsInitialData::class.java)) {
                arguments.putParcelable("initialData", initialData)
            } else if (Serializable::class.java.isAssignableFrom(RecipeHubAllCommentsInitialData::class.java)) {
                arguments.putSerializable("initialData", initialData as Serializable)
            } else {
                throw UnsupportedOperationException("${RecipeHubAllCommentsInitialData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionRecipeHubAllCommentsFragment) return false

            if (initialData != other.initialData) return false

            return true
        }

        override fun hashCode(): Int {
            return initialData.hashCode()
        }

        override fun toString(): String {
            return "ActionRecipeHubAllCommentsFragment(initialData=$initialData)"
        }
    }
}
