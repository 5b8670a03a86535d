/*
 * Builds the NavDirections values that callers hand to a Jetpack Navigation NavController. Each
 * factory in the companion object wraps its parameters in a private direction class, which pairs
 * one R.id action id with a Bundle of named arguments. That Bundle is rebuilt on every read of
 * arguments. Object values pass a runtime check that picks putParcelable when the declared class
 * implements Parcelable and putSerializable when it implements Serializable; most non-null values
 * throw UnsupportedOperationException when neither applies. Nullable values take the same check
 * with no throwing branch, so a null is stored under its key. Actions with no arguments use
 * ActionOnlyNavDirections, and no state is shared between calls.
 */
package app.navigation.actions

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torvera.android.entity.Comment
import com.torvera.android.entity.ImageChooserData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ModerationMessage
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import com.torvera.android.entity.RecipeLinkingType
import com.torvera.android.entity.User
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.DeletedRecipeAlmeRexBundle
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.premium.perks.RecipePaywallBundle
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.recipe.edit.StepAttachmentBundle
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.entity.userprofile.UserProfileEditType
import com.torvera.android.entity.widget.WidgetNavData
import com.torvera.android.entity.yourcollectionlist.TalraVexListBundle
import java.io.Serializable
import java.net.URI
import java.util.Arrays

/**
 * Holds no instance state. The factories live in the companion object and every direction class is
 * private, so callers only ever see the NavDirections interface and cannot depend on a concrete
 * class or its fields.
 */
class NavigationActions {


    /**
     * Built only by toMyNetwork. It carries an optional logging context and a tab-selection flag
     * to R.id.actionActivityHostFragment. Because it is a data class, equals and hashCode come
     * from both constructor values, so two directions built from equal arguments compare equal.
     */
    private data class ActionActivityHostFragment(
        private val loggingContext: LoggingContext?,
        private val isMyNetworkTabSelectedByDefault: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.actionActivityHostFragment
        /**
         * LoggingContext is a Parcelable, because ActionSignUp passes it to putParcelable without
         * a cast. The first branch is therefore the one taken, and a null context is stored as a
         * null entry under loggingContext rather than being left out.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) -> {
                    result.putParcelable("loggingContext", loggingContext as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(LoggingContext::class.java) -> {
                    result.putSerializable("loggingContext", loggingContext as Serializable?)
                }
            }
            // Written whatever its value, so the key isMyNetworkTabSelectedByDefault is present in
            // every Bundle this getter returns, false included.
            result.putBoolean("isMyNetworkTabSelectedByDefault", isMyNetworkTabSelectedByDefault)
            return result
        }
    }

    /**
     * Wraps one non-null ObvoZoBundle for R.id.actionObvoZo under the key bundle, and is built
     * only by toObvoZo. The generated equals and hashCode depend on that single property.
     */
    private data class ActionObvoZoFragment(
        private val bundle: ObvoZoBundle,
    ) : NavDirections {
        override val actionId: Int = R.id.actionObvoZo
        /**
         * Parcelable is tested before Serializable, so a class that implements both is written
         * with putParcelable. The test runs on the declared class, not on the runtime instance, so
         * every call takes the same branch. The cast that follows cannot fail for a non-null
         * value. An enum type lands in the Serializable branch because java.lang.Enum implements
         * Serializable, which is why the message also names enums.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(ObvoZoBundle::class.java) -> {
                    result.putParcelable("bundle", bundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ObvoZoBundle::class.java) -> {
                    result.putSerializable("bundle", bundle as Serializable)
                }
                else -> {
                    // The exception is raised inside the arguments getter, not at construction. A
                    // type that fails the check therefore only surfaces when navigation reads the
                    // arguments, not when the factory is called.
                    throw UnsupportedOperationException("${ObvoZoBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Same shape as the ObvoZo direction: one ChallengeBundle stored under the key bundle for
     * R.id.actionChallenge, built only by toChallenge.
     */
    private data class ActionChallengeWebviewFragment(
        private val bundle: ChallengeBundle,
    ) : NavDirections {
        override val actionId: Int = R.id.actionChallenge
        /**
         * Follows the same Parcelable-first, Serializable-second, otherwise-throw order as every
         * required object argument in this class.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(ChallengeBundle::class.java) -> {
                    result.putParcelable("bundle", bundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ChallengeBundle::class.java) -> {
                    result.putSerializable("bundle", bundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${ChallengeBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Carries one CommentThreadBundle under bundle for R.id.actionCommentThread, and is created
     * only by toCommentThread.
     */
    private data class ActionCommentThreadComposeFragment(
        private val bundle: CommentThreadBundle,
    ) : NavDirections {
        override val actionId: Int = R.id.actionCommentThread
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(CommentThreadBundle::class.java) -> {
                    result.putParcelable("bundle", bundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(CommentThreadBundle::class.java) -> {
                    result.putSerializable("bundle", bundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${CommentThreadBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Stores an AlmeRexBundle under the key almeRexBundle for R.id.actionAlmeRex, and is built by
     * toAlmeRex. The generated equals also checks the class, so an ActionAlmeRex never equals an
     * ActionAlmeRexComposeFragment, even when both hold the same bundle.
     */
    private data class ActionAlmeRex(
        private val almeRexBundle: AlmeRexBundle,
    ) : NavDirections {
        override val actionId: Int = R.id.actionAlmeRex
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(AlmeRexBundle::class.java) -> {
                    result.putParcelable("almeRexBundle", almeRexBundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(AlmeRexBundle::class.java) -> {
                    result.putSerializable("almeRexBundle", almeRexBundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${AlmeRexBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Built by toAlmeRexAlt. The getter below writes the same key, with the same type check, as
     * ActionAlmeRex, so the destinations of both actions read the bundle under the name
     * almeRexBundle.
     */
    private data class ActionAlmeRexComposeFragment(
        private val almeRexBundle: AlmeRexBundle,
    ) : NavDirections {
        /**
         * Same argument type and key as ActionAlmeRex; only the id returned by a() differs.
         */
        override val actionId: Int = R.id.actionAlmeRexAlt
        /**
         * Rebuilt on each read, like every arguments getter here. Changing the key in one of the
         * two AlmeRex classes without the other would make the two destinations read different
         * names.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(AlmeRexBundle::class.java) -> {
                    result.putParcelable("almeRexBundle", almeRexBundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(AlmeRexBundle::class.java) -> {
                    result.putSerializable("almeRexBundle", almeRexBundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${AlmeRexBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Created by toLorvibexFollowNudge. It writes three keys for R.id.actionLorvibexFollowNudge:
     * the required Lorvibex, the nudge flag and an optional logging context.
     */
    private data class ActionLorvibexSuccess(
        private val lorvibex: Lorvibex,
        private val showFollowRecipeAuthorNudge: Boolean,
        private val loggingContext: LoggingContext?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionLorvibexFollowNudge
        override val arguments: Bundle get() {
            val result = Bundle()
            // lorvibex is written first. If its type fails the check, the exception is thrown
            // before the boolean and logging context are added, so no partially filled Bundle is
            // returned.
            when {
                Parcelable::class.java.isAssignableFrom(Lorvibex::class.java) -> {
                    result.putParcelable("lorvibex", lorvibex as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(Lorvibex::class.java) -> {
                    result.putSerializable("lorvibex", lorvibex as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${Lorvibex::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The flag is stored whether true or false, so its key is always present once the
            // Lorvibex check has passed.
            result.putBoolean("showFollowRecipeAuthorNudge", showFollowRecipeAuthorNudge)
            // This when has no else. As a Parcelable, LoggingContext takes the first branch, and a
            // null context becomes a null entry under loggingContext instead of an exception.
            when {
                Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) -> {
                    result.putParcelable("loggingContext", loggingContext as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(LoggingContext::class.java) -> {
                    result.putSerializable("loggingContext", loggingContext as Serializable?)
                }
            }
            return result
        }
    }

    /**
     * One ValriliaListBundle under the key bundle for R.id.actionValriliaList, built only by
     * toValriliaList.
     */
    private data class ActionValriliaListFragment(
        private val bundle: ValriliaListBundle,
    ) : NavDirections {
        override val actionId: Int = R.id.actionValriliaList
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(ValriliaListBundle::class.java) -> {
                    result.putParcelable("bundle", bundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ValriliaListBundle::class.java) -> {
                    result.putSerializable("bundle", bundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${ValriliaListBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Holds a DeletedRecipeAlmeRexBundle under deletedRecipeAlmeRexBundle for
     * R.id.actionDeletedRecipeAlmeRex. Its only factory is toDeletedRecipeAlmeRex.
     */
    private data class ActionDeletedRecipeAlmeRexFragment(
        private val deletedRecipeAlmeRexBundle: DeletedRecipeAlmeRexBundle,
    ) : NavDirections {
        override val actionId: Int = R.id.actionDeletedRecipeAlmeRex
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(DeletedRecipeAlmeRexBundle::class.java) -> {
                    result.putParcelable("deletedRecipeAlmeRexBundle", deletedRecipeAlmeRexBundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(DeletedRecipeAlmeRexBundle::class.java) -> {
                    result.putSerializable("deletedRecipeAlmeRexBundle", deletedRecipeAlmeRexBundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${DeletedRecipeAlmeRexBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Passes one Comment under the key comment for R.id.actionComment, and is built by toComment.
     */
    private data class ActionEditCommentFragment(
        private val comment: Comment,
    ) : NavDirections {
        override val actionId: Int = R.id.actionComment
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(Comment::class.java) -> {
                    result.putParcelable("comment", comment as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(Comment::class.java) -> {
                    result.putSerializable("comment", comment as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${Comment::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Built by toChallengeDetail. It stores the ChallengeId under challengeId and navigates with
     * R.id.actionChallengeDetail.
     */
    private data class ActionEligibleRecipeListFragment(
        private val challengeId: ChallengeId,
    ) : NavDirections {
        override val actionId: Int = R.id.actionChallengeDetail
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(ChallengeId::class.java) -> {
                    result.putParcelable("challengeId", challengeId as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ChallengeId::class.java) -> {
                    result.putSerializable("challengeId", challengeId as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${ChallengeId::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Created by toFindMethod for R.id.actionFollowRecommendationFragment. It writes the
     * LegacyFindMethod under findMethod. The if/else-if chain makes the same choice as the when
     * blocks elsewhere: Parcelable first, then Serializable, else throw.
     */
    private data class ActionFollowRecommendationFragment(val findMethod: LegacyFindMethod) :
        NavDirections {
        override val actionId = R.id.actionFollowRecommendationFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putParcelable("findMethod", findMethod as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    result.putSerializable("findMethod", findMethod as Serializable)
                } else {
                    throw UnsupportedOperationException(LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Built by toUserRecipe. It carries a User and a RecipeId to R.id.actionFollowUserDialog, and
     * both are required.
     */
    private data class ActionFollowUserDialog(val user: User, val recipeId: RecipeId) :
        NavDirections {
        override val actionId = R.id.actionFollowUserDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // User is checked and stored first. If the RecipeId check below threw, the
                // half-filled Bundle would be discarded with the exception, so callers never
                // receive it.
                if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                    result.putParcelable("user", user as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                    result.putSerializable("user", user as Serializable)
                } else {
                    throw UnsupportedOperationException(User::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same three-way check as for user. RecipeId is written with putParcelable, since
                // LoginCustomTabsAction and ActionMediaChooser already show RecipeId flowing
                // through this check.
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
     * Returned by toUserProfile. It writes a UserId under userId and uses
     * R.id.actionFolloweeUserListFragment; the factory name and the action id differ, so search by
     * the id when tracing the destination.
     */
    private data class ActionFolloweeUserListFragment(val userId: UserId) :
        NavDirections {
        override val actionId = R.id.actionFolloweeUserListFragment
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

    /**
     * Returned by toUserFollowers. It has the same key and check as the followee direction, and
     * only the action id R.id.actionFollowerUserListFragment differs.
     */
    private data class ActionFollowerUserListFragment(val userId: UserId) :
        NavDirections {
        override val actionId = R.id.actionFollowerUserListFragment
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

    /**
     * Built by toFreeTrialExpiry. The pricing string is stored as given under pricing, with no
     * formatting or validation here.
     */
    private data class ActionFreeTrialExpiryReminderDialog(val pricing: String) :
        NavDirections {
        override val actionId = R.id.actionFreeTrialExpiryReminderDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("pricing", pricing)
                return result
            }
    }

    /**
     * Created by toImageUris. It passes an array of android.net.Uri to
     * R.id.actionFromRecipeImportFromImageConfirmationFragmentToRecipeImportFromImageConfirmationFragment
     * under imageUris.
     */
    private data class ActionFromRecipeImportFromImageConfirmationFragmentToRecipeImportFromImageConfirmationFragment(val imageUris: Array<Uri>) :
        NavDirections {
        override val actionId = R.id.actionFromRecipeImportFromImageConfirmationFragmentToRecipeImportFromImageConfirmationFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // No cast or type check is needed: android.net.Uri implements Parcelable, so
                // Array<Uri> is accepted where putParcelableArray expects an array of Parcelable.
                result.putParcelableArray("imageUris", imageUris)
                return result
            }

        /**
         * Replaces the generated data-class equals. The exact class must match; a different class
         * or null returns false before the array is looked at.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ActionFromRecipeImportFromImageConfirmationFragmentToRecipeImportFromImageConfirmationFragment
            // Arrays are compared by reference
            if (imageUris != other.imageUris) return false
            return true
        }

        /**
         * Hashes the array element by element, starting from 1 and folding each Uri in as 31 times
         * the running value plus its hash. An empty array gives 1, and a single-element array
         * gives 31 plus that Uri's hashCode.
         */
        override fun hashCode(): Int {
            return imageUris.contentHashCode()
        }
    }

    /**
     * Built by toWidgetNav for R.id.actionGatewayActivity. Both values are nullable, so nothing in
     * this getter can throw.
     */
    private data class ActionGatewayActivity(
        val widgetData: WidgetNavData?,
        val deepLinkRedirect: String?
    ) : NavDirections {
        override val actionId = R.id.actionGatewayActivity
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // No else branch, so when widgetData is null the key widgetData is still written,
                // with a null value.
                if (Parcelable::class.java.isAssignableFrom(WidgetNavData::class.java)) {
                    result.putParcelable("widgetData", widgetData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(WidgetNavData::class.java)) {
                    result.putSerializable("widgetData", widgetData as Serializable?)
                }
                // putString accepts null, so deepLinkRedirect is always present as a key even when
                // no redirect is given.
                result.putString("deepLinkRedirect", deepLinkRedirect)
                return result
            }
    }

    /**
     * Created by toImageCapture. It carries an image Uri, a request code and a local-image flag to
     * R.id.actionIconEditorFragment.
     */
    private data class ActionIconEditorFragment(
        val imageUri: Uri,
        val requestCode: Int,
        val isLocalImage: Boolean
    ) : NavDirections {
        override val actionId = R.id.actionIconEditorFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The request code is stored before the Uri check, so all three keys end up in the
                // Bundle once the check passes.
                result.putInt("requestCode", requestCode)
                // android.net.Uri implements Parcelable, so this check always picks putParcelable;
                // the Serializable and throwing branches are not taken for this type.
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

    /**
     * Returned by toImageCaptureLocal. It has the same three keys, written in the same order, as
     * the icon editor direction; only the id R.id.actionImageEditor2Fragment differs. Being
     * separate data classes, an instance of one never equals an instance of the other.
     */
    private data class ActionImageEditor2Fragment(
        val imageUri: Uri,
        val requestCode: Int,
        val isLocalImage: Boolean
    ) : NavDirections {
        override val actionId = R.id.actionImageEditor2Fragment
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

    /**
     * Built by toSelectedImage, which passes its parameters in constructor order. The getter
     * writes them in a different order, which does not matter because the Bundle is read by key.
     */
    private data class ActionImageEditorFragment(
        val selectedImageUri: Uri,
        val isLaunchFromActivity: Boolean,
        val requestCode: Int,
        val recipeAuthor: UserId?
    ) : NavDirections {
        override val actionId = R.id.actionImageEditorFragment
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
                // recipeAuthor is nullable and has no else branch, so a missing author is stored
                // as a null entry under recipeAuthor.
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putParcelable("recipeAuthor", recipeAuthor as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putSerializable("recipeAuthor", recipeAuthor as Serializable?)
                }
                // Written last, after both object checks, so it only appears in a Bundle that the
                // getter actually returns.
                result.putBoolean("isLaunchFromActivity", isLaunchFromActivity)
                return result
            }
    }

    /**
     * Built by inAppBrowserAction for R.id.actionInAppBrowserFragment. It writes the
     * InAppBrowserBundle under bundle, the same key InAppBrowserModalAction uses.
     */
    private data class ActionInAppBrowserFragment(val bundle: InAppBrowserBundle) :
        NavDirections {
        override val actionId = R.id.actionInAppBrowserFragment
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

    /**
     * A plain class with hand-written equals, hashCode and toString, built by toMediaPreview for
     * R.id.mediaViewer. It carries an array of media attachments, a start position, a video
     * playback position and a preview flag.
     */
    private class ActionMediaPreview(
        private val mediaAttachments: Array<MediaAttachment>,
        private val position: Int,
        private val videoPlaybackPosition: Long,
        private val isPreviewViewer: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.mediaViewer

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The cast succeeds when the runtime array has a Parcelable element type. An array
                // of another element type would throw ClassCastException here, before anything is
                // stored.
                result.putParcelableArray("mediaAttachments", this.mediaAttachments as Array<out Parcelable>)
                // position, videoPlaybackPosition and isPreviewViewer are primitives and are
                // always written, zero included, so their keys are present in every Bundle this
                // returns.
                result.putInt("position", this.position)
                result.putLong("videoPlaybackPosition", this.videoPlaybackPosition)
                result.putBoolean("isPreviewViewer", this.isPreviewViewer)
                return result
            }

        /**
         * contentToString prints the attachments themselves rather than the array identity. The
         * text starts with ActionMediaViewerFragment, so that is the name to look for in logs, not
         * the class name.
         */
        override fun toString(): String =
            "ActionMediaViewerFragment(mediaAttachments=" +
                "${mediaAttachments.contentToString()}, position=$position, " +
                "videoPlaybackPosition=$videoPlaybackPosition, " +
                "isPreviewViewer=$isPreviewViewer)"

        /**
         * Kotlin classes are final unless opened, so the is check matches only this class. For
         * arrays, the != comparison below is reference equality; the scalar fields are then
         * compared in order, and the first mismatch returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMediaPreview) return false
            if (this.mediaAttachments != other.mediaAttachments) return false
            if (this.position != other.position) return false
            if (this.videoPlaybackPosition != other.videoPlaybackPosition) return false
            if (this.isPreviewViewer != other.isPreviewViewer) return false
            return true
        }

        /**
         * Combines fields with the usual 31 multiplier. For example, an empty array hashes to 1;
         * then position 2 gives 31 + 2 = 33; a playback position of 5000 gives 33 × 31 + 5000 =
         * 6023; and true, whose hash is 1231, gives 6023 × 31 + 1231 = 187944.
         */
        override fun hashCode(): Int {
            var result = Arrays.hashCode(this.mediaAttachments)
            result = 31 * result + this.position
            result = 31 * result + this.videoPlaybackPosition.hashCode()
            result = 31 * result + this.isPreviewViewer.hashCode()
            return result
        }
    }

    /**
     * Built by ingredientAction for R.id.ingredientDetail. Both the IngredientId and the
     * LegacyFindMethod are required, and each passes its own throwing type check.
     */
    private class IngredientDetailAction(
        private val ingredientId: IngredientId,
        private val findMethod: LegacyFindMethod
    ) : NavDirections {
        override val actionId: Int = R.id.ingredientDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The ingredient id is checked and stored before findMethod. A failing findMethod
                // check still throws, so no Bundle with only the id escapes.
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

        /**
         * Reports itself as ActionIngredientDetailFragment, which is the name seen in logs and
         * debugger output.
         */
        override fun toString(): String =
            "ActionIngredientDetailFragment(ingredientId=$ingredientId, findMethod=$findMethod)"

        /**
         * Compares ingredientId first, then findMethod, returning false at the first difference;
         * identity short-circuits to true.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IngredientDetailAction) return false
            if (this.ingredientId != other.ingredientId) return false
            if (this.findMethod != other.findMethod) return false
            return true
        }

        /**
         * Two-field hash. With an ingredientId hash of 5 and a findMethod hash of 2, the result is
         * 5 × 31 + 2 = 157.
         */
        override fun hashCode(): Int {
            var result = this.ingredientId.hashCode()
            result = 31 * result + this.findMethod.hashCode()
            return result
        }
    }

    /**
     * Created by findMethodAction for R.id.ingredientsList. Its only argument is the required
     * LegacyFindMethod under findMethod.
     */
    private class FindMethodAction(
        private val findMethod: LegacyFindMethod
    ) : NavDirections {
        override val actionId: Int = R.id.ingredientsList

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
         * Equal to the findMethod hash, so two directions holding equal find methods hash alike,
         * which matches the equals above.
         */
        override fun hashCode(): Int = this.findMethod.hashCode()
    }

    /**
     * Arguments for sign-up from the login wall: where it was opened from, for logging.
     */
    private data class ActionSignUp(private val loggingContext: LoggingContext, private val origin: String) : NavDirections {
        /**
         * Built by toSignUp. Both the logging context and the origin are non-null here, unlike the
         * nullable contexts elsewhere in this class.
         */
        override val actionId: Int = R.id.actionToSignUp

        /**
         * Calls putParcelable with no type check. This compiles only because LoggingContext is a
         * Parcelable, so this getter has no Serializable fallback and no exception path.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("loggingContext", loggingContext)
                putString("origin", origin)
            }
    }

    /**
     * Built by recipeRedirectionAction, whose three parameters all default to null. It writes the
     * logging context, a recipe id and a type string for R.id.loginCustomTabs.
     */
    private class LoginCustomTabsAction(
        private val loggingContext: LoggingContext?,
        private val recipeIdForRedirection: RecipeId?,
        private val type: String?
    ) : NavDirections {
        override val actionId: Int = R.id.loginCustomTabs

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both object checks below lack an else, so nulls become null entries. Each of the
                // three keys is present in every Bundle, whatever is missing.
                if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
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
                result.putString("type", this.type)
                return result
            }

        /**
         * Logs as ActionLoginCustomTabs, with each nullable field printed as null when absent.
         */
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

        /**
         * Nulls count as 0. A call to recipeRedirectionAction with no arguments therefore hashes
         * to 0: 0, then 31 × 0 + 0, then 31 × 0 + 0.
         */
        override fun hashCode(): Int {
            var result = this.loggingContext?.hashCode() ?: 0
            result = 31 * result + (this.recipeIdForRedirection?.hashCode() ?: 0)
            result = 31 * result + (this.type?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Built by toMediaChooser, which passes all eleven parameters in constructor order, for
     * R.id.mediaChooser. It has the most keys of any direction here, and the required and optional
     * values are mixed.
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
        override val actionId: Int = R.id.mediaChooser

        override val arguments: Bundle
            get() {
                // Primitives and nullable ids are written before launchFrom. If the launchFrom
                // check threw, those entries would be lost with the discarded Bundle.
                val result = Bundle()
                result.putInt("requestCode", this.requestCode)
                if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
                    result.putParcelable("lorvibexRecipeId", this.lorvibexRecipeId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
                    result.putSerializable("lorvibexRecipeId", this.lorvibexRecipeId as Serializable?)
                }
                result.putBoolean("deletable", this.deletable)
                // java.net.URI implements Serializable but not Parcelable, so lastSelectedImageUri
                // always goes through putSerializable; a null value is stored as null.
                if (Parcelable::class.java.isAssignableFrom(URI::class.java)) {
                    result.putParcelable("lastSelectedImageUri", this.lastSelectedImageUri as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(URI::class.java)) {
                    result.putSerializable("lastSelectedImageUri", this.lastSelectedImageUri as Serializable?)
                }
                // itemSelectedId and replaceableStepAttachmentId share the LocalId check. Both are
                // nullable, and neither branch throws.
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
                // launchFrom is the one value here with an else branch. It is required, and an
                // unsupported type throws after the earlier keys were already written to the
                // discarded Bundle.
                if (Parcelable::class.java.isAssignableFrom(MediaChooserLaunchFrom::class.java)) {
                    result.putParcelable("launchFrom", this.launchFrom as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MediaChooserLaunchFrom::class.java)) {
                    result.putSerializable("launchFrom", this.launchFrom as Serializable)
                } else {
                    throw
                        UnsupportedOperationException(MediaChooserLaunchFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // mediaChooserHostMode is non-null but its check has no else, so a type that is
                // neither Parcelable nor Serializable would be left out without an error.
                if (Parcelable::class.java.isAssignableFrom(MediaChooserHostMode::class.java)) {
                    result.putParcelable("mediaChooserHostMode", this.mediaChooserHostMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MediaChooserHostMode::class.java)) {
                    result.putSerializable(
                        "mediaChooserHostMode",
                        this.mediaChooserHostMode as Serializable
                    )
                }
                // The two flags and the tab position are always written, so false and 0 reach the
                // destination as stored values rather than missing keys.
                result.putBoolean("multipleImageChooserMode", this.multipleImageChooserMode)
                result.putInt("defaultSelectedTabPosition", this.defaultSelectedTabPosition)
                result.putBoolean("isLaunchFromActivity", this.isLaunchFromActivity)
                return result
            }

        /**
         * Logs under the name ActionMediaChooserBottomSheetFragment and prints every field, with
         * nulls shown as null.
         */
        override fun toString(): String =
            "ActionMediaChooserBottomSheetFragment(launchFrom=$launchFrom, " +
                "requestCode=$requestCode, lorvibexRecipeId=$lorvibexRecipeId, " +
                "deletable=$deletable, lastSelectedImageUri=$lastSelectedImageUri, " +
                "itemSelectedId=$itemSelectedId, replaceableStepAttachmentId=" +
                "$replaceableStepAttachmentId, mediaChooserHostMode=$mediaChooserHostMode, " +
                "multipleImageChooserMode=$multipleImageChooserMode, " +
                "defaultSelectedTabPosition=$defaultSelectedTabPosition, " +
                "isLaunchFromActivity=$isLaunchFromActivity)"

        /**
         * Checks all eleven fields in constructor order and stops at the first difference.
         * Nullable fields compare equal when both sides are null.
         */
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

        /**
         * Nullable fields add 0 when null, booleans add 1231 for true or 1237 for false, and Ints
         * add their own value. For example, with a launchFrom hash of 1 and requestCode 3, the
         * first step gives 1 × 31 + 3 = 34.
         */
        override fun hashCode(): Int {
            var result = this.launchFrom.hashCode()
            result = 31 * result + this.requestCode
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
     * Built by inAppBrowserResultAction for R.id.inAppBrowserModal. It has the same bundle key and
     * type check as ActionInAppBrowserFragment, so only the action id and the class differ.
     */
    private class InAppBrowserModalAction(
        private val bundle: InAppBrowserBundle
    ) : NavDirections {
        override val actionId: Int = R.id.inAppBrowserModal

        override val arguments: Bundle
            get() {
                val result = Bundle()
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

        /**
         * Logs as ActionInAppBrowserModalFragment.
         */
        override fun toString(): String = "ActionInAppBrowserModalFragment(bundle=$bundle)"

        /**
         * Equality rests on the bundle alone, so two modal directions built from equal
         * InAppBrowserBundles are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InAppBrowserModalAction) return false
            if (this.bundle != other.bundle) return false
            return true
        }

        override fun hashCode(): Int = this.bundle.hashCode()
    }

    /**
     * Built by toModerationMessage for R.id.moderationMessage. It carries a required id string, an
     * optional ModerationMessage and a required LegacyFindMethod.
     */
    private class ActionModerationMessage(
        private val moderationMessageId: String,
        private val moderationMessage: ModerationMessage?,
        private val findMethod: LegacyFindMethod
    ) : NavDirections {
        override val actionId: Int = R.id.moderationMessage

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The id string is written first and unconditionally; nothing in this getter
                // throws.
                result.putString("moderationMessageId", this.moderationMessageId)
                // No else branch, so a null moderationMessage is stored as a null entry under
                // moderationMessage.
                if (Parcelable::class.java.isAssignableFrom(ModerationMessage::class.java)) {
                    result.putParcelable("moderationMessage", this.moderationMessage as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ModerationMessage::class.java)) {
                    result.putSerializable(
                        "moderationMessage",
                        this.moderationMessage as Serializable?
                    )
                }
                // findMethod is non-null, but this check also has no else, so an unsupported type
                // would simply leave the key out.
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

        /**
         * The id string hash is folded first. For example, with an id hash of 10, a null message
         * and a findMethod hash of 4: (10 × 31 + 0) × 31 + 4 = 9614.
         */
        override fun hashCode(): Int {
            var result = this.moderationMessageId.hashCode()
            result = 31 * result + (this.moderationMessage?.hashCode() ?: 0)
            result = 31 * result + this.findMethod.hashCode()
            return result
        }
    }

    /**
     * Built by toMyLibrary for R.id.actionMyLibraryFragment. Its hand-written equals, hashCode and
     * toString behave as generated data-class members would for its one Boolean.
     */
    private class ActionMyLibraryFragment(private val isComingFromPendingIntent: Boolean) : NavDirections {
        override val actionId = R.id.actionMyLibraryFragment

        /**
         * The flag is the only argument and is always present, so the destination gets
         * isComingFromPendingIntent even when it is false.
         */
        override val arguments: Bundle get() {
            val arguments = Bundle()
            arguments.putBoolean("isComingFromPendingIntent", isComingFromPendingIntent)
            return arguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMyLibraryFragment) return false

            return isComingFromPendingIntent == other.isComingFromPendingIntent
        }

        /**
         * Uses the Boolean hash, 1231 for true and 1237 for false, so only two hash values are
         * possible.
         */
        override fun hashCode(): Int {
            return isComingFromPendingIntent.hashCode()
        }

        override fun toString(): String {
            return "ActionMyLibraryFragment(isComingFromPendingIntent=$isComingFromPendingIntent)"
        }
    }

    /**
     * Built by toAlsaDex. It has the same single flag and key as the MyLibrary direction but uses
     * R.id.actionAlsaDexFragment; because equals uses an is check on its own class, instances of
     * the two classes never compare equal.
     */
    private class ActionAlsaDexFragment(private val isComingFromPendingIntent: Boolean) : NavDirections {
        override val actionId = R.id.actionAlsaDexFragment

        override val arguments: Bundle get() {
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
     * Created by toMyLibrarySearchResult. It stores the MyLibrarySearchResultBundle under bundle
     * for R.id.actionMyLibrarySearchResultFragment.
     */
    private class ActionMyLibrarySearchResultFragment(private val bundle: MyLibrarySearchResultBundle) : NavDirections {
        override val actionId = R.id.actionMyLibrarySearchResultFragment

        override val arguments: Bundle get() {
            val arguments = Bundle()
            // Same Parcelable-first check, with a cast, as the data-class directions above. An
            // unsupported type throws inside the getter.
            if (Parcelable::class.java.isAssignableFrom(MyLibrarySearchResultBundle::class.java)) {
                arguments.putParcelable("bundle", bundle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MyLibrarySearchResultBundle::class.java)) {
                arguments.putSerializable("bundle", bundle as Serializable)
            } else {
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
     * Created by toMyLibrarySearchHistory for R.id.actionMyLibrarySearchHistoryFragment, with its
     * MyLibrarySearchHistoryBundle stored under bundle.
     */
    private class ActionMyLibrarySearchHistoryFragment(private val bundle: MyLibrarySearchHistoryBundle) : NavDirections {
        override val actionId = R.id.actionMyLibrarySearchHistoryFragment

        override val arguments: Bundle get() {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(MyLibrarySearchHistoryBundle::class.java)) {
                // Passed to putParcelable without a cast, which compiles only if
                // MyLibrarySearchHistoryBundle is a Parcelable. The first branch is therefore the
                // one taken.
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
     * Built by toRecipeView for R.id.actionPaywallRecipeViewFragment. The RecipeViewBundle goes
     * under the key bundle, whereas ActionPrivateRecipeViewFragment and ActionRecipeViewBundle
     * store the same type under recipeViewBundle.
     */
    private class ActionPaywallRecipeViewFragment(private val bundle: RecipeViewBundle) : NavDirections {
        override val actionId = R.id.actionPaywallRecipeViewFragment

        override val arguments: Bundle get() {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
                // No cast is needed, which shows RecipeViewBundle is a Parcelable; the
                // Serializable branch and the throw are not taken for it.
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
     * Built by toImageChooser for R.id.actionPhotoCommentFragment. It writes the ImageChooserData
     * and a launch flag.
     */
    private class ActionImageChooser(private val imageChooserData: ImageChooserData, private val isLaunchFromActivity: Boolean) : NavDirections {
        override val actionId = R.id.actionPhotoCommentFragment

        override val arguments: Bundle get() {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ImageChooserData::class.java)) {
                // ImageChooserData goes to putParcelable without a cast, so it is a Parcelable.
                // The flag below is written only after this succeeds.
                arguments.putParcelable("imageChooserData", imageChooserData)
            } else if (Serializable::class.java.isAssignableFrom(ImageChooserData::class.java)) {
                arguments.putSerializable("imageChooserData", imageChooserData as Serializable)
            } else {
                throw UnsupportedOperationException("${ImageChooserData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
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

        /**
         * Two-field hash. With an imageChooserData hash of 3 and a false flag: 3 × 31 + 1237 =
         * 1330.
         */
        override fun hashCode(): Int {
            var result = imageChooserData.hashCode()
            result = 31 * result + isLaunchFromActivity.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionPhotoCommentFragment(imageChooserData=$imageChooserData, isLaunchFromActivity=$isLaunchFromActivity)"
        }
    }

    /**
     * Built by toLegacyFind for R.id.actionPlanTutorialFragment, with the LegacyFindMethod under
     * findMethod. Its toString reports ActionPlanTutorialFragment.
     */
    private class ActionLegacyFind(private val findMethod: LegacyFindMethod) : NavDirections {
        override val actionId = R.id.actionPlanTutorialFragment

        override val arguments: Bundle get() {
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
     * Created by toLogging for R.id.actionPremiumLandingFragment. Its only value is a nullable
     * logging context.
     */
    private class ActionLogging(private val loggingContext: LoggingContext?) : NavDirections {
        override val actionId = R.id.actionPremiumLandingFragment

        override val arguments: Bundle get() {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                // LoggingContext is Parcelable, so this branch runs, and a null context becomes a
                // null entry under loggingContext.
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

        /**
         * A null context hashes to 0, so every ActionLogging built with null has hash 0 and equals
         * every other one built with null.
         */
        override fun hashCode(): Int {
            return loggingContext?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionPremiumLandingFragment(loggingContext=$loggingContext)"
        }
    }

    /**
     * Built by toRecipeViewAlt for R.id.actionPrivateRecipeViewFragment. It stores the
     * RecipeViewBundle under recipeViewBundle, not under bundle as the paywall recipe direction
     * does.
     */
    private class ActionPrivateRecipeViewFragment(
        private val recipeViewBundle: RecipeViewBundle,
    ) : NavDirections {
        override val actionId = R.id.actionPrivateRecipeViewFragment

        override val arguments: Bundle get() {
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
     * Built by toReaction for R.id.actionReactionListFragment, with a required resource type and
     * an optional logging context.
     */
    private class ActionReaction(
        private val resourceType: ReactionResourceType,
        private val loggingContext: LoggingContext?,
    ) : NavDirections {
        override val actionId = R.id.actionReactionListFragment

        override val arguments: Bundle get() {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ReactionResourceType::class.java)) {
                // ReactionResourceType is passed without a cast, so it is a Parcelable. The
                // logging context after it is nullable and has no throwing branch.
                arguments.putParcelable("resourceType", resourceType)
            } else if (Serializable::class.java.isAssignableFrom(ReactionResourceType::class.java)) {
                arguments.putSerializable("resourceType", resourceType as Serializable)
            } else {
                throw UnsupportedOperationException("${ReactionResourceType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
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

        /**
         * With a resourceType hash of 6 and a null context, the result is 6 × 31 + 0 = 186.
         */
        override fun hashCode(): Int {
            var result = resourceType.hashCode()
            result = 31 * result + (loggingContext?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionReactionListFragment(resourceType=$resourceType, loggingContext=$loggingContext)"
        }
    }

    /**
     * Built by toEditRecipe for R.id.actionRecipeEditComposeFragment, with an EditRecipeBundle
     * under bundle. Its toString says ActionRecipeEditComposeFragment.
     */
    private class ActionEditRecipe(private val bundle: EditRecipeBundle) : NavDirections {
        override val actionId = R.id.actionRecipeEditComposeFragment

        override val arguments: Bundle get() {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
                // Stored without a cast, so EditRecipeBundle is a Parcelable.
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
     * Built by toRecipeHubComments for R.id.actionRecipeHubAllCommentsFragment, with its initial
     * data stored under initialData.
     */
    private class ActionRecipeHubAllCommentsFragment(private val initialData: RecipeHubAllCommentsInitialData) : NavDirections {
        override val actionId = R.id.actionRecipeHubAllCommentsFragment

        override val arguments: Bundle get() {
            val arguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RecipeHubAllCommentsInitialData::class.java)) {
                // The uncast putParcelable shows RecipeHubAllCommentsInitialData is a Parcelable.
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

    /**
     * Built by toImageUrisAlt. It writes the same imageUris key as the direction behind
     * toImageUris, but navigates with R.id.recipeImportFromImageConfirmation.
     */
    private class ActionImageUrisAlt(
        private val imageUris: Array<Uri>
    ) : NavDirections {
        override val actionId: Int = R.id.recipeImportFromImageConfirmation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Like its sibling, this relies on android.net.Uri being Parcelable, so the array
                // goes in with no cast or check.
                result.putParcelableArray("imageUris", imageUris)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionImageUrisAlt) return false
            // Arrays are compared by reference, as in a generated data class
            if (imageUris != other.imageUris) return false

            return true
        }

        /**
         * Content-based hash, the same as its sibling's. For example, two Uris with hashes a and b
         * give (31 + a) × 31 + b.
         */
        override fun hashCode(): Int {
            return imageUris.contentHashCode()
        }

        /**
         * Arrays.toString prints each Uri rather than the array identity, under the name
         * ActionRecipeImportFromImageConfirmationFragment.
         */
        override fun toString(): String {
            return "ActionRecipeImportFromImageConfirmationFragment(imageUris=${Arrays.toString(imageUris)})"
        }
    }

    /**
     * Built by toRecipeLinking for R.id.recipeLinkingHost. It writes a required linking type, a
     * request code and an optional selected item id.
     */
    private class ActionRecipeLinking(
        private val recipeLinkingType: RecipeLinkingType,
        private val requestCode: Int,
        private val itemSelectedId: LocalId?
    ) : NavDirections {
        override val actionId: Int = R.id.recipeLinkingHost

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The request code and the optional id are written before the linking type check.
                // A throw there discards them along with the Bundle.
                result.putInt("requestCode", this.requestCode)
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java)) {
                    result.putParcelable("itemSelectedId", this.itemSelectedId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    result.putSerializable("itemSelectedId", this.itemSelectedId as Serializable?)
                }

                when {
                    // recipeLinkingType is required and is the only value in this getter with a
                    // throwing branch.
                    Parcelable::class.java.isAssignableFrom(RecipeLinkingType::class.java) -> {
                        result.putParcelable("recipeLinkingType", this.recipeLinkingType as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(RecipeLinkingType::class.java) -> {
                        result.putSerializable("recipeLinkingType", this.recipeLinkingType as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(RecipeLinkingType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionRecipeLinking) return false
            if (recipeLinkingType != other.recipeLinkingType) return false
            if (requestCode != other.requestCode) return false
            if (itemSelectedId != other.itemSelectedId) return false

            return true
        }

        /**
         * With a recipeLinkingType hash of 7, requestCode 3 and a null itemSelectedId: 7 × 31 + 3
         * = 220, then 220 × 31 + 0 = 6820.
         */
        override fun hashCode(): Int {
            var result = recipeLinkingType.hashCode()
            result = 31 * result + requestCode
            result = 31 * result + (itemSelectedId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionRecipeLinkingHostFragment(recipeLinkingType=$recipeLinkingType, requestCode=$requestCode, itemSelectedId=$itemSelectedId)"
        }
    }

    /**
     * Built by toLinks for R.id.talviLia. It carries an array of link strings, a position, an
     * optional Recipe and a flag.
     */
    private class ActionLinks(
        private val links: Array<String>,
        private val position: Int,
        private val recipe: Recipe?,
        private val isLinkable: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.talviLia

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putStringArray takes the array directly; no type check is needed for String
                // elements.
                result.putStringArray("links", this.links)
                result.putInt("position", this.position)
                // recipe is nullable and has no else branch, so the key recipe is always present,
                // holding null when there is no recipe.
                if (Parcelable::class.java.isAssignableFrom(Recipe::class.java)) {
                    result.putParcelable("recipe", this.recipe as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
                    result.putSerializable("recipe", this.recipe as Serializable?)
                }
                result.putBoolean("isLinkable", this.isLinkable)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionLinks) return false
            // Arrays are compared by reference, as in a generated data class
            if (links != other.links) return false
            if (position != other.position) return false
            if (recipe != other.recipe) return false
            if (isLinkable != other.isLinkable) return false

            return true
        }

        /**
         * For the links array holding only "a", whose hash is 97, and position 0, a null recipe
         * and false: 31 + 97 = 128; 128 × 31 + 0 = 3968; 3968 × 31 + 0 = 123008; 123008 × 31 +
         * 1237 = 3814485.
         */
        override fun hashCode(): Int {
            var result = links.contentHashCode()
            result = 31 * result + position
            result = 31 * result + (recipe?.hashCode() ?: 0)
            result = 31 * result + isLinkable.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionTalviLiaFragment(links=${Arrays.toString(links)}, position=$position, recipe=$recipe, isLinkable=$isLinkable)"
        }
    }

    /**
     * Built by toRecipePaywall for R.id.recipePaywall. Its single required RecipePaywallBundle
     * goes under bundle.
     */
    private class ActionRecipePaywall(
        private val bundle: RecipePaywallBundle
    ) : NavDirections {
        override val actionId: Int = R.id.recipePaywall

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    Parcelable::class.java.isAssignableFrom(RecipePaywallBundle::class.java) -> {
                        result.putParcelable("bundle", this.bundle as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(RecipePaywallBundle::class.java) -> {
                        result.putSerializable("bundle", this.bundle as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(RecipePaywallBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionRecipePaywall) return false
            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            return bundle.hashCode()
        }

        override fun toString(): String {
            return "ActionRecipePaywallFragment(bundle=$bundle)"
        }
    }

    /**
     * Built by toRecipe for R.id.recipePublished, with the Recipe under recipe. Here the Recipe is
     * required, unlike the nullable recipe in ActionLinks.
     */
    private class ActionRecipe(
        private val recipe: Recipe
    ) : NavDirections {
        override val actionId: Int = R.id.recipePublished

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    Parcelable::class.java.isAssignableFrom(Recipe::class.java) -> {
                        result.putParcelable("recipe", this.recipe as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(Recipe::class.java) -> {
                        result.putSerializable("recipe", this.recipe as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(Recipe::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionRecipe) return false
            if (recipe != other.recipe) return false

            return true
        }

        override fun hashCode(): Int {
            return recipe.hashCode()
        }

        override fun toString(): String {
            return "ActionRecipePublished(recipe=$recipe)"
        }
    }

    /**
     * Built by toRecipeViewBundle for R.id.recipeView. Its key is recipeViewBundle, as in the
     * private-recipe direction; only the paywall recipe direction uses bundle.
     */
    private class ActionRecipeViewBundle(
        private val recipeViewBundle: RecipeViewBundle
    ) : NavDirections {
        override val actionId: Int = R.id.recipeView

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java) -> {
                        result.putParcelable("recipeViewBundle", this.recipeViewBundle as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java) -> {
                        result.putSerializable("recipeViewBundle", this.recipeViewBundle as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(RecipeViewBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionRecipeViewBundle) return false
            if (recipeViewBundle != other.recipeViewBundle) return false

            return true
        }

        override fun hashCode(): Int {
            return recipeViewBundle.hashCode()
        }

        override fun toString(): String {
            return "ActionRecipeViewFragment(recipeViewBundle=$recipeViewBundle)"
        }
    }

    /**
     * Shared by toProvider and toRegionProvider, the latter passing null for metadata and
     * deepLinkRedirect. It navigates with R.id.regionSelection and holds only Ints and Strings, so
     * nothing here throws.
     */
    private class ActionProvider(
        private val initialProviderId: Int,
        private val initialRegionCode: String,
        private val metadata: String?,
        private val deepLinkRedirect: String?
    ) : NavDirections {
        override val actionId: Int = R.id.regionSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // All four keys are written on every call; the two nullable strings are stored as
                // null entries when absent.
                result.putInt("initialProviderId", this.initialProviderId)
                result.putString("initialRegionCode", this.initialRegionCode)
                result.putString("metadata", this.metadata)
                result.putString("deepLinkRedirect", this.deepLinkRedirect)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProvider) return false
            if (initialProviderId != other.initialProviderId) return false
            if (initialRegionCode != other.initialRegionCode) return false
            if (metadata != other.metadata) return false
            if (deepLinkRedirect != other.deepLinkRedirect) return false

            return true
        }

        /**
         * For provider id 2 and region code "ab", whose hash is 3105: 2 × 31 + 3105 = 3167; a null
         * metadata gives 3167 × 31 = 98177; a null redirect gives 98177 × 31 = 3043487.
         */
        override fun hashCode(): Int {
            var result = initialProviderId
            result = 31 * result + initialRegionCode.hashCode()
            result = 31 * result + (metadata?.hashCode() ?: 0)
            result = 31 * result + (deepLinkRedirect?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionRegionSelectionFragment(initialProviderId=$initialProviderId, initialRegionCode=$initialRegionCode, metadata=$metadata, deepLinkRedirect=$deepLinkRedirect)"
        }
    }

    /**
     * Built by toReportContent for R.id.reportContent. It carries a required content type, a
     * required content id string and an optional logging context.
     */
    private class ActionReportContent(
        private val reportContentType: ReportContentType,
        private val contentId: String,
        private val loggingContext: LoggingContext?
    ) : NavDirections {
        override val actionId: Int = R.id.reportContent

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // contentId is stored before the type check; a failing check throws and discards
                // it.
                result.putString("contentId", this.contentId)
                when {
                    Parcelable::class.java.isAssignableFrom(ReportContentType::class.java) -> {
                        result.putParcelable("reportContentType", this.reportContentType as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(ReportContentType::class.java) -> {
                        result.putSerializable("reportContentType", this.reportContentType as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(ReportContentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                // The logging context comes last and cannot throw; null is stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                    result.putParcelable("loggingContext", this.loggingContext as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                    result.putSerializable("loggingContext", this.loggingContext as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionReportContent) return false
            if (reportContentType != other.reportContentType) return false
            if (contentId != other.contentId) return false
            if (loggingContext != other.loggingContext) return false

            return true
        }

        override fun hashCode(): Int {
            var result = reportContentType.hashCode()
            result = 31 * result + contentId.hashCode()
            result = 31 * result + (loggingContext?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionReportContentDialog(reportContentType=$reportContentType, contentId=$contentId, loggingContext=$loggingContext)"
        }
    }

    /**
     * Built by toSearchResults. It uses R.id.searchFeedback and stores the SearchResultsMetadata
     * under searchResultsMetadata.
     */
    private class ActionSearchResults(
        private val searchResultsMetadata: SearchResultsMetadata
    ) : NavDirections {
        override val actionId: Int = R.id.searchFeedback

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    Parcelable::class.java.isAssignableFrom(SearchResultsMetadata::class.java) -> {
                        result.putParcelable("searchResultsMetadata", this.searchResultsMetadata as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(SearchResultsMetadata::class.java) -> {
                        result.putSerializable("searchResultsMetadata", this.searchResultsMetadata as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(SearchResultsMetadata::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchResults) return false
            if (searchResultsMetadata != other.searchResultsMetadata) return false

            return true
        }

        override fun hashCode(): Int {
            return searchResultsMetadata.hashCode()
        }

        override fun toString(): String {
            return "ActionSearchFeedbackFragment(searchResultsMetadata=$searchResultsMetadata)"
        }
    }

    /**
     * Built by toSearchFilters, whose totalRecipesCount defaults to 0, for R.id.searchFilters. The
     * query string and the filters are both required.
     */
    private class ActionSearchFilters(
        private val query: String,
        private val searchFilters: SearchFilters,
        private val totalRecipesCount: Int
    ) : NavDirections {
        override val actionId: Int = R.id.searchFilters

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("query", this.query)
                when {
                    Parcelable::class.java.isAssignableFrom(SearchFilters::class.java) -> {
                        result.putParcelable("searchFilters", this.searchFilters as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(SearchFilters::class.java) -> {
                        result.putSerializable("searchFilters", this.searchFilters as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(SearchFilters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                // Written after the filters check, so a count reaches the destination only when
                // the filters were stored.
                result.putInt("totalRecipesCount", this.totalRecipesCount)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchFilters) return false
            if (query != other.query) return false
            if (searchFilters != other.searchFilters) return false
            if (totalRecipesCount != other.totalRecipesCount) return false

            return true
        }

        /**
         * For the query "ab", whose hash is 3105, a filters hash of 10 and a count of 4: 3105 × 31
         * + 10 = 96265, then 96265 × 31 + 4 = 2984219.
         */
        override fun hashCode(): Int {
            var result = query.hashCode()
            result = 31 * result + searchFilters.hashCode()
            result = 31 * result + totalRecipesCount
            return result
        }

        override fun toString(): String {
            return "ActionSearchFiltersFragment(query=$query, searchFilters=$searchFilters, totalRecipesCount=$totalRecipesCount)"
        }
    }


    /**
     * Built by toSearchQueryParams for R.id.actionSearchQueryParams. ActionSearchQuery and
     * SearchQueryAction store the same SearchQueryParams under the same key, queryParams, and
     * differ only in their action id and class.
     */
    private data class ActionSearchQueryParams internal constructor(
        private val queryParams: SearchQueryParams
    ) : NavDirections {
        override val actionId: Int = R.id.actionSearchQueryParams

        override val arguments: Bundle get() {
            val bundle = Bundle()
            // Each branch of the when is a single expression; the else throws directly, with no
            // block around it.
            when {
                Parcelable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putParcelable("queryParams", queryParams as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putSerializable("queryParams", queryParams as Serializable)
                else -> throw UnsupportedOperationException(
                    SearchQueryParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        /**
         * Only toString is overridden; equals and hashCode stay the generated data-class versions
         * over queryParams.
         */
        override fun toString(): String =
            "ActionSearchRecipeResultsFragment(queryParams=$queryParams)"
    }

    /**
     * Built by toSearchQuery for R.id.actionSearchQuery. Its toString reports
     * ActionSearchSuggestionsComposeFragment.
     */
    private data class ActionSearchQuery internal constructor(
        private val queryParams: SearchQueryParams
    ) : NavDirections {
        override val actionId: Int = R.id.actionSearchQuery

        override val arguments: Bundle get() {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putParcelable("queryParams", queryParams as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putSerializable("queryParams", queryParams as Serializable)
                else -> throw UnsupportedOperationException(
                    SearchQueryParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionSearchSuggestionsComposeFragment(queryParams=$queryParams)"
    }

    /**
     * Built by searchQueryAction for R.id.searchQueryAction. Its toString reports
     * ActionSearchSuggestionsFragment.
     */
    private data class SearchQueryAction internal constructor(
        private val queryParams: SearchQueryParams
    ) : NavDirections {
        override val actionId: Int = R.id.searchQueryAction

        override val arguments: Bundle get() {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putParcelable("queryParams", queryParams as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    SearchQueryParams::class.java
                ) -> bundle.putSerializable("queryParams", queryParams as Serializable)
                else -> throw UnsupportedOperationException(
                    SearchQueryParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionSearchSuggestionsFragment(queryParams=$queryParams)"
    }

    /**
     * Built by searchUsersAction for R.id.searchUsersAction. The nullable query is written as is,
     * null included; ActionSearchUsersFragment writes the same key under a different action id.
     */
    private data class SearchUsersAction internal constructor(
        private val query: String?
    ) : NavDirections {
        override val actionId: Int = R.id.searchUsersAction

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("query", query)
            return bundle
        }

        override fun toString(): String = "ActionSearchUsersFragment(query=$query)"
    }

    /**
     * Built by findMethodViaAction. Both the LegacyFindMethod and the LegacyVia are required, and
     * each has its own throwing check, run in that order.
     */
    private data class FindMethodViaAction internal constructor(
        private val findMethod: LegacyFindMethod,
        private val via: LegacyVia
    ) : NavDirections {
        override val actionId: Int = R.id.findMethodViaAction

        override val arguments: Bundle get() {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    LegacyFindMethod::class.java
                ) -> bundle.putParcelable("findMethod", findMethod as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    LegacyFindMethod::class.java
                ) -> bundle.putSerializable("findMethod", findMethod as Serializable)
                else -> throw UnsupportedOperationException(
                    LegacyFindMethod::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            when {
                // Reached only after findMethod has been stored. A failing via check throws and
                // discards the Bundle holding it.
                Parcelable::class.java.isAssignableFrom(
                    LegacyVia::class.java
                ) -> bundle.putParcelable("via", via as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    LegacyVia::class.java
                ) -> bundle.putSerializable("via", via as Serializable)
                else -> throw UnsupportedOperationException(
                    LegacyVia::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionStandardPaywallFragment(findMethod=$findMethod, via=$via)"
    }

    /**
     * Built by stepAttachmentAction for R.id.stepAttachmentAction, with the StepAttachmentBundle
     * under bundle.
     */
    private data class StepAttachmentAction internal constructor(
        private val bundle: StepAttachmentBundle
    ) : NavDirections {
        override val actionId: Int = R.id.stepAttachmentAction

        override val arguments: Bundle get() {
            // The local Bundle is also named bundle, so the property must be read as this.bundle
            // below. A Bundle is itself Parcelable, so writing plain bundle would still compile
            // but would store the Bundle inside itself.
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    StepAttachmentBundle::class.java
                ) -> bundle.putParcelable("bundle", this.bundle as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    StepAttachmentBundle::class.java
                ) -> bundle.putSerializable("bundle", this.bundle as Serializable)
                else -> throw UnsupportedOperationException(
                    StepAttachmentBundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionStepAttachmentBottomSheetDialogFragment(bundle=$bundle)"
    }

    /**
     * Built by toPurchasedOnOtherPlatforms for R.id.switchAccountGuideAction. Its one
     * LegacyFindMethod goes under findMethod.
     */
    private data class SwitchAccountGuideAction internal constructor(
        private val findMethod: LegacyFindMethod
    ) : NavDirections {
        override val actionId: Int = R.id.switchAccountGuideAction

        override val arguments: Bundle get() {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    LegacyFindMethod::class.java
                ) -> bundle.putParcelable("findMethod", findMethod as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    LegacyFindMethod::class.java
                ) -> bundle.putSerializable("findMethod", findMethod as Serializable)
                else -> throw UnsupportedOperationException(
                    LegacyFindMethod::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String =
            "ActionSwitchAccountGuideFragment(findMethod=$findMethod)"
    }

    /**
     * Built by themeSelectionAction for R.id.themeSelectionAction, passing a ThemeSelectionRef
     * under ref.
     */
    private data class ThemeSelectionAction internal constructor(
        private val ref: ThemeSelectionRef
    ) : NavDirections {
        override val actionId: Int = R.id.themeSelectionAction

        override val arguments: Bundle get() {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    ThemeSelectionRef::class.java
                ) -> bundle.putParcelable("ref", ref as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    ThemeSelectionRef::class.java
                ) -> bundle.putSerializable("ref", ref as Serializable)
                else -> throw UnsupportedOperationException(
                    ThemeSelectionRef::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String = "ActionThemeSelectionFragment(ref=$ref)"
    }

    /**
     * Built by toUserAction for R.id.actionUserId. Its toString reports
     * ActionBralaLiaComposeFragment.
     */
    private data class ActionUserId internal constructor(
        private val userId: UserId
    ) : NavDirections {
        override val actionId: Int = R.id.actionUserId

        override val arguments: Bundle get() {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    UserId::class.java
                ) -> bundle.putParcelable("userId", userId as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    UserId::class.java
                ) -> bundle.putSerializable("userId", userId as Serializable)
                else -> throw UnsupportedOperationException(
                    UserId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

        override fun toString(): String = "ActionBralaLiaComposeFragment(userId=$userId)"
    }

    /**
     * Built by toCookingTip for R.id.actionCookingTip. The CookingTip is checked first; the
     * isLinkable flag is stored only after that check passes.
     */
    private data class ActionCookingTip internal constructor(
        private val cookingTip: CookingTip,
        private val isLinkable: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.actionCookingTip

        override val arguments: Bundle get() {
            val bundle = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(
                    CookingTip::class.java
                ) -> bundle.putParcelable("cookingTip", cookingTip as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    CookingTip::class.java
                ) -> bundle.putSerializable("cookingTip", cookingTip as Serializable)
                else -> throw UnsupportedOperationException(
                    CookingTip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putBoolean("isLinkable", isLinkable)
            return bundle
        }

        override fun toString(): String =
            "ActionTipsModalViewFragment(cookingTip=$cookingTip, isLinkable=$isLinkable)"
    }

    /**
     * allowTorveraIdEdit is written before editType, so it is present whichever branch the when
     * below takes.
     */
    /**
     * The handle change from the profile editor; a deep link's redirect goes with it.
     */
    private data class ActionTorveraIdChange(val deepLink: String?) : NavDirections {
        /**
         * Built by toTorveraIdChange, whose deepLink defaults to null.
         */
        override val actionId: Int = R.id.actionToTorveraIdChange

        /**
         * torveraIdChangeContext is always EDIT_PROFILE, whatever the caller passes. The deep link
         * goes under the key redirectUrl, not under its parameter name, so that is the key the
         * destination must read.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putSerializable("torveraIdChangeContext", TorveraIdChangeContext.EDIT_PROFILE)
            putString("redirectUrl", deepLink)
        }
    }

    /**
     * Built by toUserProfileEdit for R.id.actionUserProfileEdit, with a flag and a required edit
     * type.
     */
    private data class ActionUserProfileEdit internal constructor(
        private val allowTorveraIdEdit: Boolean,
        private val editType: UserProfileEditType
    ) : NavDirections {
        override val actionId: Int = R.id.actionUserProfileEdit

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("allowTorveraIdEdit", allowTorveraIdEdit)
            // This when has no else, so an edit type that is neither Parcelable nor Serializable
            // would be left out instead of throwing; the flag above is stored either way.
            when {
                Parcelable::class.java.isAssignableFrom(
                    UserProfileEditType::class.java
                ) -> bundle.putParcelable("editType", editType as Parcelable)
                Serializable::class.java.isAssignableFrom(
                    UserProfileEditType::class.java
                ) -> bundle.putSerializable("editType", editType as Serializable)
            }
            return bundle
        }

        override fun toString(): String =
            "ActionUserEditFragment(allowTorveraIdEdit=$allowTorveraIdEdit, editType=$editType)"
    }


    private data class ActionSearchUsersFragment(
        val query: String?
    ) : NavDirections {
        /**
         * Built by actionSearchUsersFragment. It shares the query key with SearchUsersAction but
         * navigates with R.id.searchUsersFragment.
         */
        override val actionId: Int = R.id.searchUsersFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("query", query)
            }
    }

    /**
     * Built by toUserProfileCompose for R.id.userProfileCompose. The throw inside apply leaves the
     * block, so no partly built Bundle is returned.
     */
    private data class ActionUserProfileComposeFragment(
        val bundle: UserProfileComposeBundle
    ) : NavDirections {
        override val actionId: Int = R.id.userProfileCompose

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(UserProfileComposeBundle::class.java)) {
                    putParcelable("bundle", bundle as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserProfileComposeBundle::class.java)) {
                    putSerializable("bundle", bundle as Serializable)
                } else {
                    throw UnsupportedOperationException(UserProfileComposeBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Built by toUserProfileById, which navigates with R.id.userRecipes and stores the UserId
     * under userId.
     */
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

    /**
     * Built by toVideoPreview for R.id.videoTrimming. It carries a java.net.URI, a duration, a
     * request code and two optional LocalIds.
     */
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
                // java.net.URI is Serializable and not Parcelable, so videoUri always goes through
                // putSerializable.
                if (Parcelable::class.java.isAssignableFrom(URI::class.java)) {
                    putParcelable("videoUri", videoUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(URI::class.java)) {
                    putSerializable("videoUri", videoUri as Serializable)
                } else {
                    throw UnsupportedOperationException(URI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // duration and requestCode are primitives and are always stored, after the URI
                // check.
                putLong("duration", duration)
                putInt("requestCode", requestCode)
                // The itemSelectedId check has no else; a null is stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java)) {
                    putParcelable("itemSelectedId", itemSelectedId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    putSerializable("itemSelectedId", itemSelectedId as Serializable?)
                }
                // Unlike the check above, this one throws when LocalId is neither Parcelable nor
                // Serializable, whether or not oldAttachmentId is null. With a supported LocalId,
                // a null is stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java)) {
                    putParcelable("oldAttachmentId", oldAttachmentId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    putSerializable("oldAttachmentId", oldAttachmentId as Serializable?)
                } else {
                    throw UnsupportedOperationException(LocalId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Built by both findMethodSourceAction and toFindMethodNav for R.id.latestValrilia. The two
     * factories therefore return equal directions for equal find methods.
     */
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

    /**
     * Built by toWebLink for R.id.webLink. The url is required; the title may be null and is then
     * stored as a null entry.
     */
    private data class ActionWebviewFragment(
        val url: String,
        val title: String?
    ) : NavDirections {
        override val actionId: Int = R.id.webLink

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                putString("title", title)
            }
    }

    /**
     * Built by toYourCollections for R.id.talraVexListFragment, with the TalraVexListBundle under
     * bundle.
     */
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
        /**
         * Each factory just calls a constructor and returns the result typed as NavDirections. A
         * call does no work beyond the allocation; the Bundle is only built when navigation reads
         * arguments.
         */
        fun inAppBrowserAction(bundle: InAppBrowserBundle): NavDirections = ActionInAppBrowserFragment(bundle)

        fun searchQueryAction(queryParams: SearchQueryParams): NavDirections = SearchQueryAction(queryParams)

        /**
         * Takes the same InAppBrowserBundle as inAppBrowserAction, but the result navigates with
         * R.id.inAppBrowserModal and never equals the result of inAppBrowserAction.
         */
        fun inAppBrowserResultAction(bundle: InAppBrowserBundle): NavDirections = InAppBrowserModalAction(bundle)

        /**
         * actionSearchUsersFragment and searchUsersAction both write the nullable query under
         * query; they differ in action id, searchUsersFragment against searchUsersAction.
         */
        fun actionSearchUsersFragment(query: String?): NavDirections = ActionSearchUsersFragment(query)

        fun searchUsersAction(query: String?): NavDirections = SearchUsersAction(query)

        /**
         * Both parameters are required, and their type checks run in this order inside
         * IngredientDetailAction.
         */
        fun ingredientAction(ingredientId: IngredientId, findMethod: LegacyFindMethod): NavDirections =
            IngredientDetailAction(ingredientId, findMethod)

        fun findMethodViaAction(findMethod: LegacyFindMethod, via: LegacyVia): NavDirections =
            FindMethodViaAction(findMethod, via)

        fun findMethodAction(findMethod: LegacyFindMethod): NavDirections = FindMethodAction(findMethod)

        fun toPurchasedOnOtherPlatforms(findMethod: LegacyFindMethod): NavDirections = SwitchAccountGuideAction(findMethod)

        fun stepAttachmentAction(bundle: StepAttachmentBundle): NavDirections = StepAttachmentAction(bundle)

        /**
         * ActionOnlyNavDirections carries only an action id and an empty argument Bundle, and two
         * instances with the same id are equal. Every no-argument factory below uses it.
         */
        fun simpleAction(): NavDirections = ActionOnlyNavDirections(R.id.simpleAction)

        /**
         * Returns the same class as toFindMethodNav, so the two factories are interchangeable for
         * equal find methods.
         */
        fun findMethodSourceAction(findMethod: LegacyFindMethod): NavDirections = ActionViewAllLatestValriliaFragment(findMethod)

        /**
         * With all defaults, the three keys are still written, each holding null.
         */
        fun recipeRedirectionAction(
            loggingContext: LoggingContext? = null,
            recipeIdForRedirection: RecipeId? = null,
            type: String? = null
        ): NavDirections = LoginCustomTabsAction(loggingContext, recipeIdForRedirection, type)

        fun simpleFollowUpAction(): NavDirections = ActionOnlyNavDirections(R.id.simpleFollowUpAction)

        fun themeSelectionAction(ref: ThemeSelectionRef): NavDirections = ThemeSelectionAction(ref)

        /**
         * The pricing text is passed through unchanged.
         */
        fun toFreeTrialExpiry(pricing: String): NavDirections = ActionFreeTrialExpiryReminderDialog(pricing)

        fun toMyLibrary(isComingFromPendingIntent: Boolean): NavDirections = ActionMyLibraryFragment(isComingFromPendingIntent)

        fun toAlsaDex(isComingFromPendingIntent: Boolean): NavDirections = ActionAlsaDexFragment(isComingFromPendingIntent)

        fun toMainTab(): NavDirections = ActionOnlyNavDirections(R.id.actionMainTab)
        /**
         * toRecipeViewBundle, toRecipeView and toRecipeViewAlt all take a RecipeViewBundle, but
         * they use three different action ids, and toRecipeView stores it under bundle while the
         * other two use recipeViewBundle.
         */
        fun toRecipeViewBundle(recipeViewBundle: RecipeViewBundle): NavDirections = ActionRecipeViewBundle(recipeViewBundle)

        fun toComment(comment: Comment): NavDirections = ActionEditCommentFragment(comment)

        /**
         * The links array is kept by the direction. Its equality is by reference, while its hash
         * and toString go by contents.
         */
        fun toLinks(
            links: Array<String>,
            position: Int,
            recipe: Recipe?,
            isLinkable: Boolean
        ): NavDirections = ActionLinks(links, position, recipe, isLinkable)

        fun toCookingTip(
            cookingTip: CookingTip,
            isLinkable: Boolean
        ): NavDirections = ActionCookingTip(cookingTip, isLinkable)

        /**
         * The attachments array must have a Parcelable element type, or reading arguments throws
         * ClassCastException.
         */
        fun toMediaPreview(
            mediaAttachments: Array<MediaAttachment>,
            position: Int,
            videoPlaybackPosition: Long,
            isPreviewViewer: Boolean
        ): NavDirections = ActionMediaPreview(mediaAttachments, position, videoPlaybackPosition, isPreviewViewer)

        fun toUserAction(userId: UserId): NavDirections = ActionUserId(userId)

        /**
         * With the default, redirectUrl is stored as null, and the context is EDIT_PROFILE in all
         * cases.
         */
        fun toTorveraIdChange(deepLink: String? = null): NavDirections = ActionTorveraIdChange(deepLink)

        fun toUserProfileEdit(
            allowTorveraIdEdit: Boolean,
            editType: UserProfileEditType
        ): NavDirections = ActionUserProfileEdit(allowTorveraIdEdit, editType)

        /**
         * Parameters are forwarded in the same order as the constructor; swapping two Booleans or
         * two LocalIds here would compile and silently change the arguments.
         */
        fun toMediaChooser(
            launchFrom: MediaChooserLaunchFrom,
            requestCode: Int,
            lorvibexRecipeId: RecipeId?,
            deletable: Boolean,
            lastSelectedImageUri: URI?,
            itemSelectedId: LocalId?,
            replaceableStepAttachmentId: LocalId?,
            mediaChooserHostMode: MediaChooserHostMode,
            multipleImageChooserMode: Boolean,
            defaultSelectedTabPosition: Int,
            isLaunchFromActivity: Boolean
        ): NavDirections = ActionMediaChooser(
            launchFrom,
            requestCode,
            lorvibexRecipeId,
            deletable,
            lastSelectedImageUri,
            itemSelectedId,
            replaceableStepAttachmentId,
            mediaChooserHostMode,
            multipleImageChooserMode,
            defaultSelectedTabPosition,
            isLaunchFromActivity
        )

        /**
         * The id string is required; the message may be null.
         */
        fun toModerationMessage(
            moderationMessageId: String,
            moderationMessage: ModerationMessage?,
            findMethod: LegacyFindMethod
        ): NavDirections = ActionModerationMessage(moderationMessageId, moderationMessage, findMethod)

        fun toUserProfileCompose(bundle: UserProfileComposeBundle): NavDirections = ActionUserProfileComposeFragment(bundle)

        /**
         * Navigates with R.id.userRecipes; compare toUserProfile, which uses the followee list
         * action.
         */
        fun toUserProfileById(userId: UserId): NavDirections = ActionUserRecipesFragment(userId)

        /**
         * Parameter order matches the constructor, including oldAttachmentId before requestCode.
         */
        fun toVideoPreview(
            videoUri: URI,
            duration: Long,
            oldAttachmentId: LocalId?,
            requestCode: Int,
            itemSelectedId: LocalId?
        ): NavDirections = ActionVideoTrimmingFragment(videoUri, duration, oldAttachmentId, requestCode, itemSelectedId)

        fun toFindMethodNav(findMethod: LegacyFindMethod): NavDirections = ActionViewAllLatestValriliaFragment(findMethod)

        fun toMyLibrarySearchHistory(bundle: MyLibrarySearchHistoryBundle): NavDirections =
            ActionMyLibrarySearchHistoryFragment(bundle)

        fun toMyLibrarySearchResult(bundle: MyLibrarySearchResultBundle): NavDirections =
            ActionMyLibrarySearchResultFragment(bundle)

        fun toWebLink(url: String, title: String?): NavDirections = ActionWebviewFragment(url, title)

        fun toYourCollections(bundle: TalraVexListBundle): NavDirections = ActionTalraVexListFragment(bundle)

        fun toImageChooser(imageChooserData: ImageChooserData, isLaunchFromActivity: Boolean): NavDirections =
            ActionImageChooser(imageChooserData, isLaunchFromActivity)

        /**
         * toImageCapture and toImageCaptureLocal take identical arguments and write identical
         * keys, differing only in action id.
         */
        fun toImageCapture(imageUri: Uri, requestCode: Int, isLocalImage: Boolean): NavDirections =
            ActionIconEditorFragment(imageUri, requestCode, isLocalImage)

        fun toLogging(loggingContext: LoggingContext?): NavDirections = ActionLogging(loggingContext)

        fun toRecipeView(bundle: RecipeViewBundle): NavDirections = ActionPaywallRecipeViewFragment(bundle)

        /**
         * The flag is always written; the context is stored as null when absent.
         */
        fun toMyNetwork(loggingContext: LoggingContext?, isMyNetworkTabSelectedByDefault: Boolean): NavDirections =
            ActionActivityHostFragment(loggingContext, isMyNetworkTabSelectedByDefault)

        fun toReaction(resourceType: ReactionResourceType, loggingContext: LoggingContext?): NavDirections =
            ActionReaction(resourceType, loggingContext)

        fun toRecipePaywall(bundle: RecipePaywallBundle): NavDirections = ActionRecipePaywall(bundle)

        fun toObvoZo(bundle: ObvoZoBundle): NavDirections = ActionObvoZoFragment(bundle)

        fun toEditRecipe(bundle: EditRecipeBundle): NavDirections = ActionEditRecipe(bundle)

        fun toChallenge(bundle: ChallengeBundle): NavDirections = ActionChallengeWebviewFragment(bundle)

        fun toRecipeHubComments(initialData: RecipeHubAllCommentsInitialData): NavDirections =
            ActionRecipeHubAllCommentsFragment(initialData)

        fun toCommentThread(bundle: CommentThreadBundle): NavDirections = ActionCommentThreadComposeFragment(bundle)

        /**
         * toImageUris and toImageUrisAlt write the same imageUris key with different action ids.
         */
        fun toImageUris(imageUris: Array<Uri>): NavDirections = ActionFromRecipeImportFromImageConfirmationFragmentToRecipeImportFromImageConfirmationFragment(imageUris)

        /** The photo import's Done: on to its result, the import started. */
        fun actionToManualEntry(): NavDirections = ActionOnlyNavDirections(R.id.actionToManualEntry)

        /**
         * This shares its bundle type with toAlmeRexAlt. Only the action class differs.
         */
        fun toAlmeRex(almeRexBundle: AlmeRexBundle): NavDirections =
            ActionAlmeRex(almeRexBundle)

        /**
         * Writes the same almeRexBundle key as toAlmeRex, with R.id.actionAlmeRexAlt.
         */
        fun toAlmeRexAlt(almeRexBundle: AlmeRexBundle): NavDirections =
            ActionAlmeRexComposeFragment(almeRexBundle)

        /**
         * Lorvibex is required; the nudge flag and logging context are added only after its check
         * passes.
         */
        fun toLorvibexFollowNudge(
            lorvibex: Lorvibex,
            showFollowRecipeAuthorNudge: Boolean,
            loggingContext: LoggingContext?
        ): NavDirections = ActionLorvibexSuccess(lorvibex, showFollowRecipeAuthorNudge, loggingContext)

        fun toValriliaList(bundle: ValriliaListBundle): NavDirections = ActionValriliaListFragment(bundle)

        /**
         * The linking type is required and checked after the request code and the optional id are
         * written.
         */
        fun toRecipeLinking(
            recipeLinkingType: RecipeLinkingType,
            requestCode: Int,
            itemSelectedId: LocalId?
        ): NavDirections = ActionRecipeLinking(recipeLinkingType, requestCode, itemSelectedId)

        fun toDeletedRecipeAlmeRex(deletedRecipeAlmeRexBundle: DeletedRecipeAlmeRexBundle): NavDirections =
            ActionDeletedRecipeAlmeRexFragment(deletedRecipeAlmeRexBundle)

        fun toLegacyFind(findMethod: LegacyFindMethod): NavDirections = ActionLegacyFind(findMethod)

        /**
         * Navigates with R.id.actionChallengeDetail and stores the ChallengeId under challengeId.
         */
        fun toChallengeDetail(challengeId: ChallengeId): NavDirections = ActionEligibleRecipeListFragment(challengeId)

        fun toRecipe(recipe: Recipe): NavDirections = ActionRecipe(recipe)

        /**
         * Both the User and the RecipeId are required, and they are checked in that order.
         */
        fun toUserRecipe(user: User, recipeId: RecipeId): NavDirections = ActionFollowUserDialog(user, recipeId)

        fun toFindMethod(findMethod: LegacyFindMethod): NavDirections = ActionFollowRecommendationFragment(findMethod)

        /**
         * The login wall, for a guest's action that needs an account; the wall reads no arguments.
         */
        fun toLoginPrompt(loggingContext: LoggingContext? = null): NavDirections =
            ActionOnlyNavDirections(R.id.loginPromptAction)

        fun toUserFollowers(userId: UserId): NavDirections = ActionFollowerUserListFragment(userId)

        /**
         * toSearchQuery, toSearchQueryParams and searchQueryAction each wrap a SearchQueryParams
         * under queryParams, with different action ids.
         */
        fun toSearchQuery(queryParams: SearchQueryParams): NavDirections = ActionSearchQuery(queryParams)

        fun toSearchResults(searchResultsMetadata: SearchResultsMetadata): NavDirections =
            ActionSearchResults(searchResultsMetadata)

        fun toSearchQueryParams(queryParams: SearchQueryParams): NavDirections = ActionSearchQueryParams(queryParams)

        /**
         * Callers that omit totalRecipesCount pass 0, which is stored as a real value rather than
         * a missing key.
         */
        fun toSearchFilters(
            query: String,
            searchFilters: SearchFilters,
            totalRecipesCount: Int = 0
        ): NavDirections = ActionSearchFilters(query, searchFilters, totalRecipesCount)

        /**
         * recipeAuthor may be null; the other three arguments are always present in the Bundle.
         */
        fun toSelectedImage(
            selectedImageUri: Uri,
            isLaunchFromActivity: Boolean,
            requestCode: Int,
            recipeAuthor: UserId?
        ): NavDirections = ActionImageEditorFragment(selectedImageUri, isLaunchFromActivity, requestCode, recipeAuthor)

        /**
         * Passes every argument through. The region-only factory below builds the same class with
         * null metadata and a null redirect, so both results are equal when the id and code match
         * and the two strings here are null.
         */
        fun toProvider(
            initialProviderId: Int,
            initialRegionCode: String,
            metadata: String?,
            deepLinkRedirect: String?
        ): NavDirections = ActionProvider(initialProviderId, initialRegionCode, metadata, deepLinkRedirect)

        // login wall: the region and provider choice, and sign-up
        fun toRegionProvider(initialProviderId: Int, initialRegionCode: String): NavDirections =
            ActionProvider(initialProviderId, initialRegionCode, null, null)

        /**
         * Both arguments are required, and the context is written with putParcelable with no type
         * check.
         */
        fun toSignUp(loggingContext: LoggingContext, origin: String): NavDirections = ActionSignUp(loggingContext, origin)

        /**
         * Navigates with R.id.actionFolloweeUserListFragment, the action also reached as the
         * followee list.
         */
        fun toUserProfile(userId: UserId): NavDirections = ActionFolloweeUserListFragment(userId)

        /**
         * The content id and type are required; the logging context may be null.
         */
        fun toReportContent(
            reportContentType: ReportContentType,
            contentId: String,
            loggingContext: LoggingContext?
        ): NavDirections = ActionReportContent(reportContentType, contentId, loggingContext)

        /**
         * Both values may be null, and both keys are always written.
         */
        fun toWidgetNav(widgetData: WidgetNavData?, deepLinkRedirect: String?): NavDirections =
            ActionGatewayActivity(widgetData, deepLinkRedirect)

        /**
         * Each of these no-argument factories returns a fresh ActionOnlyNavDirections; results
         * with the same id compare equal.
         */
        fun toActionAfterChallengeDetail(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterChallengeDetail)

        fun toActionAfterUserProfileCompose(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterUserProfileCompose)

        fun toActionAfterFindMethodNav(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterFindMethodNav)

        fun toActionAfterMyLibrarySearchResult(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterMyLibrarySearchResult)

        fun toActionAfterReaction(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterReaction)

        fun toActionBeforeEditRecipe(): NavDirections = ActionOnlyNavDirections(R.id.actionBeforeEditRecipe)

        // home's editor button (HomeActivity): the recipe creation menu, the automatic recipe generation
        fun navigateToRecipeCreation(): NavDirections = ActionOnlyNavDirections(R.id.actionToRecipeCreation)

        fun navigateToRecipeAutoGeneration(): NavDirections = ActionOnlyNavDirections(R.id.actionToRecipeAutoGeneration)

        // home's waiting screen (HomeActivityArgs.shouldShowChangeTorveraId): the Torvera id change
        fun actionToPendingDestination(): NavDirections = ActionOnlyNavDirections(R.id.actionToPendingDestination)

        // the side drawer's items (home/drawer/DrawerViewDelegateImpl.kt)
        fun defaultAction(): NavDirections = ActionOnlyNavDirections(R.id.actionPremiumHome)

        fun japanFeedbackAction(): NavDirections = ActionOnlyNavDirections(R.id.actionJapanFeedback)

        fun toRecentlyViewedRecipes(): NavDirections = ActionOnlyNavDirections(R.id.actionRecentlyViewedRecipes)

        fun toRecipeChallenges(): NavDirections = ActionOnlyNavDirections(R.id.actionRecipeChallenges)

        fun toActionAfterObvoZo(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterObvoZo)

        fun toActionAfterImageUrisAlt(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterImageUrisAlt)

        fun toMiddleActionBeforeRecipeLinking(): NavDirections = ActionOnlyNavDirections(R.id.middleActionBeforeRecipeLinking)

        fun toActionBeforeRecipeLinking(): NavDirections = ActionOnlyNavDirections(R.id.actionBeforeRecipeLinking)

        fun toActionAfterSearchResults(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterSearchResults)

        fun toActionAfterWidgetNav(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterWidgetNav)

        fun toActionAfterSearchFilters(): NavDirections = ActionOnlyNavDirections(R.id.actionAfterSearchFilters)

        fun toConstantAction(): NavDirections = ActionOnlyNavDirections(R.id.constantAction)

        fun actionToRecipeCreationMenu(): NavDirections = ActionOnlyNavDirections(R.id.actionToRecipeCreationMenu)

        fun actionToBrataRa(): NavDirections = ActionOnlyNavDirections(R.id.actionToBrataRa)

        fun closeAction(): NavDirections = ActionOnlyNavDirections(R.id.closeAction)

        /**
         * Same keys and order as toImageCapture; only the action id,
         * R.id.actionImageEditor2Fragment, differs.
         */
        fun toImageCaptureLocal(imageUri: Uri, requestCode: Int, isLocalImage: Boolean): NavDirections =
            ActionImageEditor2Fragment(imageUri, requestCode, isLocalImage)

        /**
         * Same imageUris key as toImageUris, with R.id.recipeImportFromImageConfirmation as its
         * id.
         */
        fun toImageUrisAlt(imageUris: Array<Uri>): NavDirections = ActionImageUrisAlt(imageUris)

        /**
         * Stores the RecipeViewBundle under recipeViewBundle for
         * R.id.actionPrivateRecipeViewFragment.
         */
        fun toRecipeViewAlt(recipeViewBundle: RecipeViewBundle): NavDirections = ActionPrivateRecipeViewFragment(recipeViewBundle)
    }
}
