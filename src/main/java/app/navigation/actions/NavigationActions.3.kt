package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ModerationMessage
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.entity.ingredient.IngredientId
import java.io.Serializable
import java.net.URI
import java.util.Arrays

// Navigation directions that carry each destination's arguments in a Bundle.
class NavigationActions {
    companion object

    /**
     * Arguments for the media viewer. Every value is a primitive or an array, so no interface
     * checks are needed.
     */
    private class ActionMediaPreview(
        private val mediaAttachments: Array<MediaAttachment>,
        private val position: Int,
        private val videoPlaybackPosition: Long,
        private val isPreviewViewer: Boolean
    ) : NavDirections {
        override val actionId: Int = ActionIds.mediaViewer

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The cast succeeds only if the runtime array is a Parcelable array, that is, if
                // MediaAttachment implements Parcelable. Otherwise it throws ClassCastException
                // each time arguments is read, not when the action is built.
                result.putParcelableArray("mediaAttachments", this.mediaAttachments as Array<out Parcelable>)
                result.putInt("position", this.position)
                result.putLong("videoPlaybackPosition", this.videoPlaybackPosition)
                result.putBoolean("isPreviewViewer", this.isPreviewViewer)
                return result
            }

        /**
         * contentToString prints the array elements, so two actions holding equal elements print
         * the same text.
         */
        override fun toString(): String =
            "ActionMediaViewerFragment(mediaAttachments=" +
                "${mediaAttachments.contentToString()}, position=$position, " +
                "videoPlaybackPosition=$videoPlaybackPosition, " +
                "isPreviewViewer=$isPreviewViewer)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMediaPreview) return false
            if (this.mediaAttachments != other.mediaAttachments) return false
            if (this.position != other.position) return false
            if (this.videoPlaybackPosition != other.videoPlaybackPosition) return false
            if (this.isPreviewViewer != other.isPreviewViewer) return false
            return true
        }

        override fun hashCode(): Int {
            // Arrays.hashCode hashes the elements, so distinct array instances with equal contents
            // give the same value.
            var result = Arrays.hashCode(this.mediaAttachments)
            result = 31 * result + this.position
            // Long.hashCode folds the upper 32 bits into the lower ones. 5_000L hashes to 5000,
            // and 1L shl 32 hashes to 1.
            result = 31 * result + this.videoPlaybackPosition.hashCode()
            // A Boolean hashes to 1231 for true and 1237 for false.
            result = 31 * result + this.isPreviewViewer.hashCode()
            return result
        }
    }

    /**
     * Arguments for the ingredient detail screen. Both values are non-null and required, so an
     * unsupported type throws instead of being skipped.
     */
    private class IngredientDetailAction(
        private val ingredientId: IngredientId,
        private val findMethod: LegacyFindMethod
    ) : NavDirections {
        override val actionId: Int = ActionIds.ingredientDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested before Serializable, so a type implementing both is stored
                // as Parcelable. The destination has to read it with the matching getter.
                if (Parcelable::class.java.isAssignableFrom(IngredientId::class.java)) {
                    result.putParcelable(
                        "ingredientId",
                        this.ingredientId as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(IngredientId::class.java)) {
                    result.putSerializable(
                        "ingredientId",
                        this.ingredientId as Serializable
                    )
                } else {
                    // This is thrown only when arguments is read, not at construction. Enums never
                    // reach it, because every enum implements Serializable and takes the branch
                    // above.
                    throw
                        UnsupportedOperationException(IngredientId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putParcelable("findMethod", this.findMethod as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putSerializable("findMethod", this.findMethod as Serializable)
                } else {
                    throw
                        UnsupportedOperationException(LegacyFindMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionIngredientDetailFragment(ingredientId=$ingredientId, findMethod=$findMethod)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IngredientDetailAction) return false
            if (this.ingredientId != other.ingredientId) return false
            if (this.findMethod != other.findMethod) return false
            return true
        }

        override fun hashCode(): Int {
            // Fields are combined with the multiplier 31. With hash codes 2 and 5 the result is
            // 31*2+5 = 67.
            var result = this.ingredientId.hashCode()
            result = 31 * result + this.findMethod.hashCode()
            return result
        }
    }

    /**
     * Arguments for the ingredients list, which carry only the find method.
     */
    private class FindMethodAction(
        private val findMethod: LegacyFindMethod
    ) : NavDirections {
        override val actionId: Int = ActionIds.ingredientsList

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putParcelable("findMethod", this.findMethod as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putSerializable("findMethod", this.findMethod as Serializable)
                } else {
                    throw
                        UnsupportedOperationException(LegacyFindMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionIngredientsListFragment(findMethod=$findMethod)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FindMethodAction) return false
            if (this.findMethod != other.findMethod) return false
            return true
        }

        /**
         * With a single field, the hash is that field's hash.
         */
        override fun hashCode(): Int = this.findMethod.hashCode()
    }

    /**
     * Arguments for the login custom tab. All three values are nullable.
     */
    private class LoginCustomTabsAction(
        private val loggingContext: LoggingContext?,
        private val recipeIdForRedirection: RecipeId?,
        private val type: String?
    ) : NavDirections {
        override val actionId: Int = ActionIds.loginCustomTabs

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // There is no else branch here. If the type is neither Parcelable nor
                // Serializable, the key is left out and nothing is thrown.
                if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                    // A null value is still written, so the key is present in the Bundle and maps
                    // to null.
                    result.putParcelable(
                        "loggingContext",
                        this.loggingContext as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                    result.putSerializable(
                        "loggingContext",
                        this.loggingContext as Serializable?
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
                    result.putParcelable(
                        "recipeIdForRedirection",
                        this.recipeIdForRedirection as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
                    result.putSerializable(
                        "recipeIdForRedirection",
                        this.recipeIdForRedirection as Serializable?
                    )
                }
                // putString accepts null, so a missing type is stored as a null mapping under
                // "type".
                result.putString("type", this.type)
                return result
            }

        override fun toString(): String =
            "ActionLoginCustomTabs(loggingContext=$loggingContext, " +
                "recipeIdForRedirection=$recipeIdForRedirection, type=$type)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoginCustomTabsAction) return false
            if (this.loggingContext != other.loggingContext) return false
            if (this.recipeIdForRedirection != other.recipeIdForRedirection) return false
            if (this.type != other.type) return false
            return true
        }

        override fun hashCode(): Int {
            // A null field contributes 0. An action with all three fields null hashes to
            // 31*(31*0+0)+0 = 0.
            var result = this.loggingContext?.hashCode() ?: 0
            result = 31 * result + (this.recipeIdForRedirection?.hashCode() ?: 0)
            result = 31 * result + (this.type?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Arguments for the media chooser. The puts below do not follow constructor order, which does
     * not matter because Bundle lookups are by key.
     */
    private class ActionMediaChooser(
        private val launchFrom: MediaChooserLaunchFrom,
        private val requestCode: Int,
        private val lorvibexRecipeId: RecipeId?,
        private val deletable: Boolean,
        private val lastSelectedImageUri: URI?,
        private val itemSelectedId: LocalId?,
        private val replaceableStepAttachmentId: LocalId?,
        private val mediaChooserHostMode: MediaChooserHostMode,
        private val multipleImageChooserMode: Boolean,
        private val defaultSelectedTabPosition: Int,
        private val isLaunchFromActivity: Boolean
    ) : NavDirections {
        override val actionId: Int = ActionIds.mediaChooser

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Int and Boolean values use typed putters and need no interface check.
                result.putInt("requestCode", this.requestCode)
                if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
                    result.putParcelable("lorvibexRecipeId", this.lorvibexRecipeId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
                    result.putSerializable("lorvibexRecipeId", this.lorvibexRecipeId as Serializable?)
                }
                result.putBoolean("deletable", this.deletable)
                // java.net.URI implements Serializable and not Parcelable, so it always takes the
                // putSerializable branch.
                if (Parcelable::class.java.isAssignableFrom(URI::class.java)) {
                    result.putParcelable("lastSelectedImageUri", this.lastSelectedImageUri as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(URI::class.java)) {
                    result.putSerializable("lastSelectedImageUri", this.lastSelectedImageUri as Serializable?)
                }
                // Both LocalId values pass the same type check but are stored under separate keys.
                // Each key must match the name the destination reads.
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java)) {
                    result.putParcelable("itemSelectedId", this.itemSelectedId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    result.putSerializable("itemSelectedId", this.itemSelectedId as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java)) {
                    result.putParcelable(
                        "replaceableStepAttachmentId",
                        this.replaceableStepAttachmentId as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    result.putSerializable(
                        "replaceableStepAttachmentId",
                        this.replaceableStepAttachmentId as Serializable?
                    )
                }
                // launchFrom is non-null and required, so an unsupported type throws instead of
                // being skipped.
                if (Parcelable::class.java.isAssignableFrom(MediaChooserLaunchFrom::class.java)) {
                    result.putParcelable("launchFrom", this.launchFrom as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MediaChooserLaunchFrom::class.java)) {
                    result.putSerializable("launchFrom", this.launchFrom as Serializable)
                } else {
                    throw
                        UnsupportedOperationException(MediaChooserLaunchFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(MediaChooserHostMode::class.java)) {
                    result.putParcelable("mediaChooserHostMode", this.mediaChooserHostMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MediaChooserHostMode::class.java)) {
                    result.putSerializable(
                        "mediaChooserHostMode",
                        this.mediaChooserHostMode as Serializable
                    )
                }
                result.putBoolean("multipleImageChooserMode", this.multipleImageChooserMode)
                result.putInt("defaultSelectedTabPosition", this.defaultSelectedTabPosition)
                result.putBoolean("isLaunchFromActivity", this.isLaunchFromActivity)
                return result
            }

        override fun toString(): String =
            "ActionMediaChooserBottomSheetFragment(launchFrom=$launchFrom, " +
                "requestCode=$requestCode, lorvibexRecipeId=$lorvibexRecipeId, " +
                "deletable=$deletable, lastSelectedImageUri=$lastSelectedImageUri, " +
                "itemSelectedId=$itemSelectedId, replaceableStepAttachmentId=" +
                "$replaceableStepAttachmentId, mediaChooserHostMode=$mediaChooserHostMode, " +
                "multipleImageChooserMode=$multipleImageChooserMode, " +
                "defaultSelectedTabPosition=$defaultSelectedTabPosition, " +
                "isLaunchFromActivity=$isLaunchFromActivity)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMediaChooser) return false
            if (this.launchFrom != other.launchFrom) return false
            if (this.requestCode != other.requestCode) return false
            if (this.lorvibexRecipeId != other.lorvibexRecipeId) return false
            if (this.deletable != other.deletable) return false
            if (this.lastSelectedImageUri != other.lastSelectedImageUri) return false
            if (this.itemSelectedId != other.itemSelectedId) return false
            if (this.replaceableStepAttachmentId != other.replaceableStepAttachmentId) return false
            if (this.mediaChooserHostMode != other.mediaChooserHostMode) return false
            if (this.multipleImageChooserMode != other.multipleImageChooserMode) return false
            if (this.defaultSelectedTabPosition != other.defaultSelectedTabPosition) return false
            if (this.isLaunchFromActivity != other.isLaunchFromActivity) return false
            return true
        }

        override fun hashCode(): Int {
            var result = this.launchFrom.hashCode()
            // An Int field enters the hash as its own value. For example, requestCode 3 adds 3
            // after the previous total is multiplied by 31.
            result = 31 * result + this.requestCode
            // A null nullable field adds 0, the same as in the other actions.
            result = 31 * result + (this.lorvibexRecipeId?.hashCode() ?: 0)
            result = 31 * result + this.deletable.hashCode()
            result = 31 * result + (this.lastSelectedImageUri?.hashCode() ?: 0)
            result = 31 * result + (this.itemSelectedId?.hashCode() ?: 0)
            result = 31 * result + (this.replaceableStepAttachmentId?.hashCode() ?: 0)
            result = 31 * result + this.mediaChooserHostMode.hashCode()
            result = 31 * result + this.multipleImageChooserMode.hashCode()
            result = 31 * result + this.defaultSelectedTabPosition.hashCode()
            result = 31 * result + this.isLaunchFromActivity.hashCode()
            return result
        }
    }

    /**
     * Arguments for the in-app browser modal. The whole InAppBrowserBundle travels as one value
     * under the key "bundle". It is separate from the android.os.Bundle it is put into.
     */
    private class InAppBrowserModalAction(
        private val bundle: InAppBrowserBundle
    ) : NavDirections {
        override val actionId: Int = ActionIds.inAppBrowserModal

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This is a required value, so an unsupported type throws when arguments is read.
                if (Parcelable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
                    result.putParcelable("bundle", this.bundle as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
                    result.putSerializable("bundle", this.bundle as Serializable)
                } else {
                    throw
                        UnsupportedOperationException(InAppBrowserBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionInAppBrowserModalFragment(bundle=$bundle)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InAppBrowserModalAction) return false
            if (this.bundle != other.bundle) return false
            return true
        }

        override fun hashCode(): Int = this.bundle.hashCode()
    }

    /**
     * Arguments for the moderation message screen. moderationMessageId is always written, while
     * moderationMessage may be null.
     */
    private class ActionModerationMessage(
        private val moderationMessageId: String,
        private val moderationMessage: ModerationMessage?,
        private val findMethod: LegacyFindMethod
    ) : NavDirections {
        override val actionId: Int = ActionIds.moderationMessage

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A String has its own typed putter and needs no interface check.
                result.putString("moderationMessageId", this.moderationMessageId)
                // A null moderationMessage is still written as a null mapping under its key.
                if (Parcelable::class.java.isAssignableFrom(ModerationMessage::class.java)) {
                    result.putParcelable("moderationMessage", this.moderationMessage as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ModerationMessage::class.java)) {
                    result.putSerializable(
                        "moderationMessage",
                        this.moderationMessage as Serializable?
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putParcelable("findMethod", this.findMethod as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putSerializable("findMethod", this.findMethod as Serializable)
                }
                return result
            }

        override fun toString(): String =
            "ActionModerationMessageFragment(moderationMessageId=$moderationMessageId, " +
                "moderationMessage=$moderationMessage, findMethod=$findMethod)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionModerationMessage) return false
            if (this.moderationMessageId != other.moderationMessageId) return false
            if (this.moderationMessage != other.moderationMessage) return false
            if (this.findMethod != other.findMethod) return false
            return true
        }

        override fun hashCode(): Int {
            // The String id's hash seeds the result, so two actions differing only in id hash
            // differently unless their ids collide.
            var result = this.moderationMessageId.hashCode()
            result = 31 * result + (this.moderationMessage?.hashCode() ?: 0)
            result = 31 * result + this.findMethod.hashCode()
            return result
        }
    }
}
