package app.navigation.actions

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.entity.widget.WidgetNavData
import java.io.Serializable
import navigation.NavigationAction

// Navigation actions that turn their arguments into a Bundle for a navigation destination.
class NavigationActions {
    /**
     * As a data class, two actions with equal findMethod values are equal and hash alike.
     */
    private data class ActionFollowRecommendationFragment(val findMethod: LegacyFindMethod) :
        NavigationAction {
        override val actionId = ActionIds.actionFollowRecommendationFragment
        /**
         * A new Bundle is built on every read, so changing a returned Bundle does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type implementing both is always
                // stored with putParcelable. The check uses the declared class, not the runtime
                // class of findMethod.
                if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putParcelable("findMethod", findMethod as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putSerializable("findMethod", findMethod as Serializable)
                } else {
                    // This is thrown each time arguments is read, not when the action is built.
                    // Enums are Serializable, so they pass the branch above and never reach here.
                    throw UnsupportedOperationException(LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionFollowUserDialog(val user: User, val recipeId: RecipeId) :
        NavigationAction {
        override val actionId = ActionIds.actionFollowUserDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // User is written before RecipeId is checked, so a failure on RecipeId throws and
                // the half-filled Bundle is discarded.
                if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                    result.putParcelable("user", user as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                    result.putSerializable("user", user as Serializable)
                } else {
                    throw UnsupportedOperationException(User::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // "recipeId" must match the key the destination reads; each action's keys are
                // spelled out here, not shared.
                if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
                    result.putParcelable("recipeId", recipeId as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
                    result.putSerializable("recipeId", recipeId as Serializable)
                } else {
                    throw UnsupportedOperationException(RecipeId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * This differs from ActionFollowerUserListFragment only in actionId; both write the same
     * "userId" key.
     */
    private data class ActionFolloweeUserListFragment(val userId: UserId) :
        NavigationAction {
        override val actionId = ActionIds.actionFolloweeUserListFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putParcelable("userId", userId as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putSerializable("userId", userId as Serializable)
                } else {
                    throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionFollowerUserListFragment(val userId: UserId) :
        NavigationAction {
        override val actionId = ActionIds.actionFollowerUserListFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putParcelable("userId", userId as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putSerializable("userId", userId as Serializable)
                } else {
                    throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionFreeTrialExpiryReminderDialog(val pricing: String) :
        NavigationAction {
        override val actionId = ActionIds.actionFreeTrialExpiryReminderDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A String needs no Parcelable or Serializable check, so it is written with
                // putString.
                result.putString("pricing", pricing)
                return result
            }
    }

    /**
     * Array properties are not covered by data class content equality, so equals and hashCode are
     * written by hand below.
     */
    private data class ActionFromRecipeImportFromImageConfirmationFragmentToRecipeImportFromImageConfirmationFragment(val imageUris: Array<Uri>) :
        NavigationAction {
        override val actionId = ActionIds.actionFromRecipeImportFromImageConfirmationFragmentToRecipeImportFromImageConfirmationFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uri is Parcelable, so the Array<Uri> passes directly as a Parcelable array with
                // no per-element checks.
                result.putParcelableArray("imageUris", imageUris)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ActionFromRecipeImportFromImageConfirmationFragmentToRecipeImportFromImageConfirmationFragment
            // Arrays are compared by reference
            if (imageUris != other.imageUris) return false
            return true
        }

        override fun hashCode(): Int {
            return imageUris.contentHashCode()
        }
    }

    private data class ActionGatewayActivity(
        val widgetData: WidgetNavData?,
        val deepLinkRedirect: String?
    ) : NavigationAction {
        override val actionId = ActionIds.actionGatewayActivity
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // With no else branch, a WidgetNavData that is neither Parcelable nor Serializable
                // leaves "widgetData" out of the Bundle instead of throwing. When it is
                // Parcelable, a null widgetData is stored as a null value under the key.
                if (Parcelable::class.java.isAssignableFrom(WidgetNavData::class.java)) {
                    result.putParcelable("widgetData", widgetData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(WidgetNavData::class.java)) {
                    result.putSerializable("widgetData", widgetData as Serializable?)
                }
                // A null deepLinkRedirect is stored as a null entry; the key is still present.
                result.putString("deepLinkRedirect", deepLinkRedirect)
                return result
            }
    }

    /**
     * The puts go into a keyed Bundle, so their order has no effect; only the keys and the types
     * they are written with matter to the reader.
     */
    private data class ActionIconEditorFragment(
        val imageUri: Uri,
        val requestCode: Int,
        val isLocalImage: Boolean
    ) : NavigationAction {
        override val actionId = ActionIds.actionIconEditorFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("requestCode", requestCode)
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("imageUri", imageUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("imageUri", imageUri as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The Boolean is written with putBoolean and must be read back as a Boolean under
                // "isLocalImage".
                result.putBoolean("isLocalImage", isLocalImage)
                return result
            }
    }

    /**
     * This matches ActionIconEditorFragment key for key and differs only in actionId.
     */
    private data class ActionImageEditor2Fragment(
        val imageUri: Uri,
        val requestCode: Int,
        val isLocalImage: Boolean
    ) : NavigationAction {
        override val actionId = ActionIds.actionImageEditor2Fragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("requestCode", requestCode)
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("imageUri", imageUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("imageUri", imageUri as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isLocalImage", isLocalImage)
                return result
            }
    }

    private data class ActionImageEditorFragment(
        val selectedImageUri: Uri,
        val isLaunchFromActivity: Boolean,
        val requestCode: Int,
        val recipeAuthor: UserId?
    ) : NavigationAction {
        override val actionId = ActionIds.actionImageEditorFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("selectedImageUri", selectedImageUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("selectedImageUri", selectedImageUri as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("requestCode", requestCode)
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
                    // recipeAuthor may be null, and this branch has no throwing fallback, unlike
                    // selectedImageUri above.
                    result.putParcelable("recipeAuthor", recipeAuthor as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putSerializable("recipeAuthor", recipeAuthor as Serializable?)
                }
                result.putBoolean("isLaunchFromActivity", isLaunchFromActivity)
                return result
            }
    }

    /**
     * The property named bundle is an InAppBrowserBundle, not an android.os.Bundle, so it goes
     * through the same Parcelable or Serializable check.
     */
    private data class ActionInAppBrowserFragment(val bundle: InAppBrowserBundle) :
        NavigationAction {
        override val actionId = ActionIds.actionInAppBrowserFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
                    result.putParcelable("bundle", bundle as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
                    result.putSerializable("bundle", bundle as Serializable)
                } else {
                    throw UnsupportedOperationException(InAppBrowserBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object
}
