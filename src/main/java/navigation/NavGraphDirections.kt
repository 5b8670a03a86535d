/*
 * Builds the NavDirections for every action in the graph: each companion function either returns
 * an ActionOnlyNavDirections holding just an action id or wraps its parameters in a private data
 * class whose arguments getter assembles a Bundle. Strings, ints and arrays go in through typed
 * put calls. Other objects pass a class check that tries Parcelable, then Serializable, and
 * otherwise throws UnsupportedOperationException when arguments is read. Three action ids are each
 * shared by two classes with different keys, so the overload a caller picks decides which keys the
 * destination gets. Nothing is cached; every read of arguments builds a new Bundle.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.UnblockDialogSource
import com.torvera.android.entity.Via
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.premium.perks.PerkDetailsBundle
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.mobile.kmp.type.FindMethod
import java.io.Serializable

/**
 * The private constructor leaves the companion as the only entry point, and its factories return
 * NavDirections, so the nested classes and their keys stay invisible to callers.
 */
public class NavGraphDirections private constructor() {
  /**
   * Packs one AlmeRexBundle under the key almeRexBundle; ActionToAlmeRex further down writes the
   * same key and type but uses the id actionToAlmeRex, so the two differ only in the action the
   * graph follows.
   */
  private data class ActionAlmeRex(
    public val almeRexBundle: AlmeRexBundle,
  ) : NavDirections {
    /**
     * actionId is an initialized property, fixed when the object is built, unlike arguments, which
     * is recomputed on each read.
     */
    public override val actionId: Int = R.id.actionAlmeRex

    /**
     * Runs on every access because the property has no backing field; the class check below
     * repeats each time but cannot change its outcome, since it inspects AlmeRexBundle::class
     * rather than the instance.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // When the check passes, the cast names the same type that was just tested, so it
        // succeeds.
        if (Parcelable::class.java.isAssignableFrom(AlmeRexBundle::class.java)) {
          result.putParcelable("almeRexBundle", this.almeRexBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlmeRexBundle::class.java)) {
          result.putSerializable("almeRexBundle", this.almeRexBundle as Serializable)
        } else {
          // Thrown from the getter, not from actionAlmeRex, so an unsupported type goes unnoticed
          // until something reads arguments.
          throw UnsupportedOperationException(AlmeRexBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * loginType is a non-null String stored verbatim under loginType; an empty string is written
   * like any other value, with no default applied.
   */
  private data class ActionAuth(
    public val loginType: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionAuth

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("loginType", this.loginType)
        return result
      }
  }

  /**
   * Same single-UserId shape as ActionFollowees, ActionFollowers and ActionUserProfile, all
   * writing the key userId; only the action id separates them.
   */
  private data class ActionBlockDialog(
    public val userId: UserId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionBlockDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // As with every class check in this file, Parcelable is tried before Serializable, so a
        // UserId implementing both is parceled.
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * All three Strings are written under keys equal to their property names. requestKey and
   * resultKey pass through untouched; nothing here checks them or whether they differ.
   */
  private data class ActionCallingCodeSelection(
    public val callingCode: String,
    public val requestKey: String,
    public val resultKey: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionCallingCodeSelection

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("callingCode", this.callingCode)
        result.putString("requestKey", this.requestKey)
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  /**
   * The CommentThreadBundle goes under the generic key bundle, which several other classes in this
   * file also use with different types; the action id is what tells destinations which type to
   * expect.
   */
  private data class ActionCommentThread(
    public val bundle: CommentThreadBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionCommentThread

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CommentThreadBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CommentThreadBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(CommentThreadBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Writes four values in a fixed order: via, findMethod, cookbookId, then the optional recipe.
   * Each has its own class check, so if FindMethod were unsupported, via would already be in the
   * Bundle when the exception escapes, and that Bundle is lost with it.
   */
  private data class ActionCookbookDetail(
    public val via: Via,
    public val findMethod: FindMethod,
    public val cookbookId: CookbookId,
    public val recipe: Recipe?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionCookbookDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Via::class.java)) {
          result.putParcelable("via", this.via as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Via::class.java)) {
          result.putSerializable("via", this.via as Serializable)
        } else {
          throw UnsupportedOperationException(Via::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putParcelable("cookbookId", this.cookbookId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putSerializable("cookbookId", this.cookbookId as Serializable)
        } else {
          throw UnsupportedOperationException(CookbookId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // recipe may be null; casting to Parcelable? or Serializable? lets a null through without
        // a NullPointerException, so the put for recipe still runs, with null as the value.
        if (Parcelable::class.java.isAssignableFrom(Recipe::class.java)) {
          result.putParcelable("recipe", this.recipe as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
          result.putSerializable("recipe", this.recipe as Serializable?)
        } else {
          throw UnsupportedOperationException(Recipe::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * destination is an Int written under destination with no range check; 0 or a negative value is
   * stored like any other.
   */
  private data class ActionDestination(
    public val destination: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionDestination

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("destination", this.destination)
        return result
      }
  }

  /**
   * Same key and type as MainNavDirections.ActionToRecipeEditor, with bundle holding an
   * EditRecipeBundle, but bound to the id actionEditRecipe instead of actionToRecipeEditor.
   */
  private data class ActionEditRecipe(
    public val bundle: EditRecipeBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionEditRecipe

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(EditRecipeBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Identical in shape to ActionFollowers below: one UserId under userId.
   */
  private data class ActionFollowees(
    public val userId: UserId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionFollowees

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionFollowers(
    public val userId: UserId,
  ) : NavDirections {
    /**
     * The id is the only thing separating this class from ActionFollowees, so calling
     * actionFollowers where actionFollowees was meant sends the same userId to the other
     * destination with no error.
     */
    public override val actionId: Int = R.id.actionFollowers

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Takes a LorvibexId rather than an AlmeRexBundle and writes it under lorvibexId, the same key
   * and type ActionToLorvibex uses with its own id.
   */
  private data class ActionGlobalAlmeRex(
    public val lorvibexId: LorvibexId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalAlmeRex

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LorvibexId::class.java)) {
          result.putParcelable("lorvibexId", this.lorvibexId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LorvibexId::class.java)) {
          result.putSerializable("lorvibexId", this.lorvibexId as Serializable)
        } else {
          throw UnsupportedOperationException(LorvibexId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * collectionId and title are plain Strings under their own names; unlike the recipe and user
   * actions, the id here has no dedicated type and no class check.
   */
  private data class ActionGlobalCollectionEdit(
    public val collectionId: String,
    public val title: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalCollectionEdit

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("collectionId", this.collectionId)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * If NavigationItem is an enum, this goes down the Serializable branch, because every Java enum
   * implements Serializable; a Parcelable NavigationItem would take the first branch instead.
   */
  private data class ActionGlobalHome(
    public val navigationItem: NavigationItem,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalHome

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putParcelable("navigationItem", this.navigationItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putSerializable("navigationItem", this.navigationItem as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * notification is a plain String passed through unchanged under the key notification.
   */
  private data class ActionGlobalNotification(
    public val notification: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalNotification

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("notification", this.notification)
        return result
      }
  }

  /**
   * The UserId travels under the key profile, not userId, so a destination that reads userId, as
   * the other user actions supply, finds nothing from this action.
   */
  private data class ActionGlobalProfile(
    public val profile: UserId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("profile", this.profile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("profile", this.profile as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Four Strings are written under keys matching their property names; the keys are distinct, so
   * the order of the put calls does not affect the result.
   */
  private data class ActionGlobalRecipeCollection(
    public val collectionId: String,
    public val collectionName: String,
    public val collectionType: String,
    public val eventRef: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalRecipeCollection

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("collectionId", this.collectionId)
        result.putString("collectionName", this.collectionName)
        result.putString("collectionType", this.collectionType)
        result.putString("eventRef", this.eventRef)
        return result
      }
  }

  /**
   * recipeId is checked and written first, then the optional recipe; with an unsupported RecipeId
   * type the throw comes before recipe is looked at.
   */
  private data class ActionGlobalRecipeDetail(
    public val recipeId: RecipeId,
    public val recipe: Recipe?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalRecipeDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putParcelable("recipeId", this.recipeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The check uses Recipe's class even when the value is null, so the branch is fixed before
        // null is considered.
        if (Parcelable::class.java.isAssignableFrom(Recipe::class.java)) {
          result.putParcelable("recipe", this.recipe as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
          result.putSerializable("recipe", this.recipe as Serializable?)
        } else {
          throw UnsupportedOperationException(Recipe::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * query goes in before any class check, followed by findMethod and the nullable via; for via =
   * null the put for via still runs and receives null.
   */
  private data class ActionGlobalSearch(
    public val query: String,
    public val findMethod: FindMethod,
    public val via: Via?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalSearch

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("query", this.query)
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Via::class.java)) {
          result.putParcelable("via", this.via as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Via::class.java)) {
          result.putSerializable("via", this.via as Serializable?)
        } else {
          throw UnsupportedOperationException(Via::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Requires both shareSNSType and loggingContext; ActionShare below carries only the share type
   * and uses the id actionShare.
   */
  private data class ActionGlobalShare(
    public val shareSNSType: ShareSNSType,
    public val loggingContext: LoggingContext,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalShare

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // shareSNSType is checked before loggingContext; the two checks are independent, so each
        // type may take a different branch.
        if (Parcelable::class.java.isAssignableFrom(ShareSNSType::class.java)) {
          result.putParcelable("shareSNSType", this.shareSNSType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareSNSType::class.java)) {
          result.putSerializable("shareSNSType", this.shareSNSType as Serializable)
        } else {
          throw UnsupportedOperationException(ShareSNSType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putParcelable("loggingContext", this.loggingContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putSerializable("loggingContext", this.loggingContext as Serializable)
        } else {
          throw UnsupportedOperationException(LoggingContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Shares the id actionGlobalUserProfile with ActionGlobalUserProfileUserIdUserName; this one
   * supplies userId and loggingContext.
   */
  private data class ActionGlobalUserProfile(
    public val userId: UserId,
    public val loggingContext: LoggingContext,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalUserProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putParcelable("loggingContext", this.loggingContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putSerializable("loggingContext", this.loggingContext as Serializable)
        } else {
          throw UnsupportedOperationException(LoggingContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same action id as ActionGlobalUserProfile but a different set of keys: userId, userName and
   * findMethod instead of userId and loggingContext. The destination thus receives either
   * loggingContext or userName with findMethod, depending on which actionGlobalUserProfile
   * overload built the object, and never both from one call.
   */
  private data class ActionGlobalUserProfileUserIdUserName(
    public val userId: UserId,
    public val userName: String,
    public val findMethod: FindMethod,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalUserProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // userName sits between the two checked values, so a throw for FindMethod would come after
        // both userId and userName had been put.
        result.putString("userName", this.userName)
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same keys and types as MainNavDirections.ActionToImageViewer under the id actionImageViewer.
   * The array is held by reference and read only inside the getter, so changes made to it after
   * the factory call but before arguments is read end up in the Bundle.
   */
  private data class ActionImageViewer(
    public val imageUrls: Array<String>,
    public val position: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionImageViewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("imageUrls", this.imageUrls)
        result.putInt("position", this.position)
        return result
      }
  }

  /**
   * InAppBrowserBundle is written under the key bundle after the usual
   * Parcelable-then-Serializable check.
   */
  private data class ActionInAppBrowser(
    public val bundle: InAppBrowserBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionInAppBrowser

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(InAppBrowserBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * launchFrom is required and recipeId optional; a null recipeId passes through the nullable cast
   * into the put call rather than being skipped.
   */
  private data class ActionMediaChooser(
    public val launchFrom: MediaChooserLaunchFrom,
    public val recipeId: RecipeId?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionMediaChooser

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MediaChooserLaunchFrom::class.java)) {
          result.putParcelable("launchFrom", this.launchFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MediaChooserLaunchFrom::class.java)) {
          result.putSerializable("launchFrom", this.launchFrom as Serializable)
        } else {
          throw UnsupportedOperationException(MediaChooserLaunchFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putParcelable("recipeId", this.recipeId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable?)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * position is not checked against mediaAttachments; 3 with two attachments is written unchanged,
   * and an empty array is written as an empty array.
   */
  private data class ActionMediaViewer(
    public val mediaAttachments: Array<MediaAttachment>,
    public val position: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionMediaViewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Compiles only because MediaAttachment is a Parcelable subtype; the array is handed over
        // without converting its elements.
        result.putParcelableArray("mediaAttachments", this.mediaAttachments)
        result.putInt("position", this.position)
        return result
      }
  }

  /**
   * navigationArgument is passed through unchanged; this class attaches no structure to it.
   */
  private data class ActionNext(
    public val navigationArgument: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionNext

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("navigationArgument", this.navigationArgument)
        return result
      }
  }

  /**
   * Mirrors MainNavDirections.ActionToObvoZo, with the same key bundle and type, but with the id
   * actionObvoZo.
   */
  private data class ActionObvoZo(
    public val bundle: ObvoZoBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionObvoZo

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ObvoZoBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ObvoZoBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(ObvoZoBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Five values, two of whose keys differ from their property names: cta is written under query
   * and paywallContent under content, while findMethod, via and subscriptionSource keep their
   * names. A destination must read query and content to get those two.
   */
  private data class ActionPaywall(
    public val findMethod: com.torvera.android.entity.FindMethod,
    public val via: Via,
    public val cta: String,
    public val paywallContent: PaywallContent,
    public val subscriptionSource: SubscriptionSource,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionPaywall

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Via::class.java)) {
          result.putParcelable("via", this.via as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Via::class.java)) {
          result.putSerializable("via", this.via as Serializable)
        } else {
          throw UnsupportedOperationException(Via::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // cta lands under query, the same key name ActionGlobalSearch uses for its query String.
        result.putString("query", this.cta)
        if (Parcelable::class.java.isAssignableFrom(PaywallContent::class.java)) {
          result.putParcelable("content", this.paywallContent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContent::class.java)) {
          result.putSerializable("content", this.paywallContent as Serializable)
        } else {
          throw UnsupportedOperationException(PaywallContent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // subscriptionSource is checked last; any failure earlier in this getter means it is never
        // reached.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionSource::class.java)) {
          result.putParcelable("subscriptionSource", this.subscriptionSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionSource::class.java)) {
          result.putSerializable("subscriptionSource", this.subscriptionSource as Serializable)
        } else {
          throw UnsupportedOperationException(SubscriptionSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The parameter is named code but the Bundle key is verificationId; a destination reads the
   * caller's code value under verificationId.
   */
  private data class ActionPhoneNumberVerification(
    public val code: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionPhoneNumberVerification

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("verificationId", this.code)
        return result
      }
  }

  /**
   * resourceId is a plain String written first; resourceType is required and loggingContext
   * optional, with a null value passed through the nullable cast to its put call.
   */
  private data class ActionReactersList(
    public val resourceId: String,
    public val resourceType: ReactionResourceType,
    public val loggingContext: LoggingContext?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionReactersList

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("resourceId", this.resourceId)
        if (Parcelable::class.java.isAssignableFrom(ReactionResourceType::class.java)) {
          result.putParcelable("resourceType", this.resourceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReactionResourceType::class.java)) {
          result.putSerializable("resourceType", this.resourceType as Serializable)
        } else {
          throw UnsupportedOperationException(ReactionResourceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putParcelable("loggingContext", this.loggingContext as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putSerializable("loggingContext", this.loggingContext as Serializable?)
        } else {
          throw UnsupportedOperationException(LoggingContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Writes recipeId then userId, each through its own class check; compare
   * MainNavDirections.ActionToReport, which pairs a RecipeId with a ReportContentType instead.
   */
  private data class ActionRecipeReport(
    public val recipeId: RecipeId,
    public val userId: UserId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionRecipeReport

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putParcelable("recipeId", this.recipeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Shares the id actionRecipeView with ActionRecipeViewViaRecipeId; this one sends a whole
   * RecipeViewBundle under recipeViewBundle.
   */
  private data class ActionRecipeView(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionRecipeView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
          result.putParcelable("recipeViewBundle", this.recipeViewBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
          result.putSerializable("recipeViewBundle", this.recipeViewBundle as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeViewBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same action id as ActionRecipeView but sends via and recipeId as separate keys instead of a
   * recipeViewBundle, so the destination sees one set or the other depending on which
   * actionRecipeView overload was called.
   */
  private data class ActionRecipeViewViaRecipeId(
    public val via: Via,
    public val recipeId: RecipeId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionRecipeView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Via::class.java)) {
          result.putParcelable("via", this.via as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Via::class.java)) {
          result.putSerializable("via", this.via as Serializable)
        } else {
          throw UnsupportedOperationException(Via::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putParcelable("recipeId", this.recipeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * contentId is a plain String, unlike ActionRecipeReport's typed RecipeId; the reportContentType
   * check runs first, so contentId is written only if that check passes.
   */
  private data class ActionReportContent(
    public val reportContentType: ReportContentType,
    public val contentId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionReportContent

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReportContentType::class.java)) {
          result.putParcelable("reportContentType", this.reportContentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportContentType::class.java)) {
          result.putSerializable("reportContentType", this.reportContentType as Serializable)
        } else {
          throw UnsupportedOperationException(ReportContentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("contentId", this.contentId)
        return result
      }
  }

  /**
   * message and title are non-null Strings written as given; an empty title is stored as an empty
   * string.
   */
  private data class ActionSendText(
    public val message: String,
    public val title: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionSendText

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * The single-argument counterpart of ActionGlobalShare, with no loggingContext key at all.
   */
  private data class ActionShare(
    public val shareSNSType: ShareSNSType,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionShare

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShareSNSType::class.java)) {
          result.putParcelable("shareSNSType", this.shareSNSType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareSNSType::class.java)) {
          result.putSerializable("shareSNSType", this.shareSNSType as Serializable)
        } else {
          throw UnsupportedOperationException(ShareSNSType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The property is tipId and so is the key; a CookingTipId that is neither Parcelable nor
   * Serializable would throw on reading arguments.
   */
  private data class ActionTipDetail(
    public val tipId: CookingTipId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionTipDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CookingTipId::class.java)) {
          result.putParcelable("tipId", this.tipId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CookingTipId::class.java)) {
          result.putSerializable("tipId", this.tipId as Serializable)
        } else {
          throw UnsupportedOperationException(CookingTipId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Field-for-field twin of ActionAlmeRex; only the id actionToAlmeRex differs.
   */
  private data class ActionToAlmeRex(
    public val almeRexBundle: AlmeRexBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToAlmeRex

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AlmeRexBundle::class.java)) {
          result.putParcelable("almeRexBundle", this.almeRexBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlmeRexBundle::class.java)) {
          result.putSerializable("almeRexBundle", this.almeRexBundle as Serializable)
        } else {
          throw UnsupportedOperationException(AlmeRexBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * titleText and messageText are written under their own names; nothing here formats or checks
   * them.
   */
  private data class ActionToDialog(
    public val titleText: String,
    public val messageText: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("titleText", this.titleText)
        result.putString("messageText", this.messageText)
        return result
      }
  }

  /**
   * Writes lorvibexId exactly as ActionGlobalAlmeRex does, but bound to actionToLorvibex.
   */
  private data class ActionToLorvibex(
    public val lorvibexId: LorvibexId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToLorvibex

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LorvibexId::class.java)) {
          result.putParcelable("lorvibexId", this.lorvibexId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LorvibexId::class.java)) {
          result.putSerializable("lorvibexId", this.lorvibexId as Serializable)
        } else {
          throw UnsupportedOperationException(LorvibexId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The key is profileType, while ActionToSettings uses userProfileType for its String, so a
   * destination must read the key that matches its action.
   */
  private data class ActionToMore(
    public val profileType: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToMore

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("profileType", this.profileType)
        return result
      }
  }

  /**
   * Matches MainNavDirections.ActionToRecipe field for field, with the same key recipeId and the
   * same id name actionToRecipe.
   */
  private data class ActionToRecipe(
    public val recipeId: RecipeId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToRecipe

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putParcelable("recipeId", this.recipeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same key and type as ActionRecipeView, recipeViewBundle, but bound to actionToRecipeView.
   */
  private data class ActionToRecipeView(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToRecipeView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
          result.putParcelable("recipeViewBundle", this.recipeViewBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
          result.putSerializable("recipeViewBundle", this.recipeViewBundle as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeViewBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionToSettings(
    public val userProfileType: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToSettings

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userProfileType", this.userProfileType)
        return result
      }
  }

  /**
   * Same key url as ActionWebView, under the id actionToWebView; the String is not parsed or
   * checked here.
   */
  private data class ActionToWebView(
    public val url: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToWebView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  /**
   * Extends the ActionBlockDialog shape with a source, which is checked and written after userId.
   */
  private data class ActionUnblockDialog(
    public val userId: UserId,
    public val source: UnblockDialogSource,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionUnblockDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UnblockDialogSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UnblockDialogSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(UnblockDialogSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Shares the id actionUserProfile with ActionUserProfileBundle; this one writes a bare UserId
   * under userId.
   */
  private data class ActionUserProfile(
    public val userId: UserId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionUserProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same action id as ActionUserProfile but writes a UserProfileComposeBundle under bundle, so the
   * destination gets either userId or bundle depending on which actionUserProfile overload was
   * used.
   */
  private data class ActionUserProfileBundle(
    public val bundle: UserProfileComposeBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionUserProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserProfileComposeBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfileComposeBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(UserProfileComposeBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * ValriliaListBundle goes under the shared key bundle after the usual class check.
   */
  private data class ActionValriliaList(
    public val bundle: ValriliaListBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionValriliaList

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ValriliaListBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ValriliaListBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(ValriliaListBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Twin of ActionToWebView with the id actionWebView.
   */
  private data class ActionWebView(
    public val url: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionWebView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  /**
   * Its id is toLogging, without the action prefix. loggingContext may be null, in which case its
   * one put call receives null; it is the only argument this action writes.
   */
  private data class ActionToLogging(
    public val loggingContext: LoggingContext?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toLogging

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putParcelable("loggingContext", this.loggingContext as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putSerializable("loggingContext", this.loggingContext as Serializable?)
        } else {
          throw UnsupportedOperationException(LoggingContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The id is toPerkDetails, and the PerkDetailsBundle goes under bundle.
   */
  private data class ActionToPerkDetails(
    public val bundle: PerkDetailsBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.toPerkDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PerkDetailsBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PerkDetailsBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(PerkDetailsBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * There are two kinds of factory: the parameterless ones return ActionOnlyNavDirections with
   * just an id, and the rest forward their parameters unchanged into one private class each.
   * Overloads of actionGlobalUserProfile, actionRecipeView and actionUserProfile select different
   * classes that share one action id.
   */
  public companion object {
    /**
     * The name has no action prefix, but it works like the other parameterless factories: the id
     * alone, with no arguments.
     */
    public fun accountBottomSheet(): NavDirections = ActionOnlyNavDirections(R.id.accountBottomSheet)
    public fun actionAlmeRex(almeRexBundle: AlmeRexBundle): NavDirections =
        ActionAlmeRex(almeRexBundle)
    public fun actionAuth(loginType: String): NavDirections =
        ActionAuth(loginType)
    public fun actionBlockDialog(userId: UserId): NavDirections =
        ActionBlockDialog(userId)
    /**
     * requestKey and resultKey are forwarded without any check.
     */
    public fun actionCallingCodeSelection(callingCode: String, requestKey: String, resultKey: String): NavDirections =
        ActionCallingCodeSelection(callingCode, requestKey, resultKey)
    public fun actionCommentThread(bundle: CommentThreadBundle): NavDirections =
        ActionCommentThread(bundle)
    /**
     * via, findMethod and cookbookId are required; recipe may be null and is forwarded as is.
     */
    public fun actionCookbookDetail(via: Via, findMethod: FindMethod, cookbookId: CookbookId, recipe: Recipe?): NavDirections =
        ActionCookbookDetail(via, findMethod, cookbookId, recipe)
    public fun actionDestination(destination: Int): NavDirections =
        ActionDestination(destination)
    public fun actionEditRecipe(bundle: EditRecipeBundle): NavDirections =
        ActionEditRecipe(bundle)
    public fun actionFollowees(userId: UserId): NavDirections =
        ActionFollowees(userId)
    public fun actionFollowers(userId: UserId): NavDirections =
        ActionFollowers(userId)
    public fun actionGlobalAlmeRex(lorvibexId: LorvibexId): NavDirections =
        ActionGlobalAlmeRex(lorvibexId)
    public fun actionGlobalCollectionEdit(collectionId: String, title: String): NavDirections =
        ActionGlobalCollectionEdit(collectionId, title)
    /**
     * Parameterless like accountBottomSheet; the destination receives no arguments from this call.
     */
    public fun actionGlobalFollowDestination(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalFollowDestination)
    public fun actionGlobalHome(navigationItem: NavigationItem): NavDirections =
        ActionGlobalHome(navigationItem)
    public fun actionGlobalNotification(notification: String): NavDirections =
        ActionGlobalNotification(notification)
    public fun actionGlobalOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalOnboarding)
    public fun actionGlobalPremium(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalPremium)
    public fun actionGlobalProfile(profile: UserId): NavDirections =
        ActionGlobalProfile(profile)
    /**
     * All four Strings are required; empty strings are forwarded as is.
     */
    public fun actionGlobalRecipeCollection(collectionId: String, collectionName: String, collectionType: String, eventRef: String): NavDirections =
        ActionGlobalRecipeCollection(collectionId, collectionName, collectionType, eventRef)
    /**
     * Passing recipe = null is allowed; only recipeId is required.
     */
    public fun actionGlobalRecipeDetail(recipeId: RecipeId, recipe: Recipe?): NavDirections =
        ActionGlobalRecipeDetail(recipeId, recipe)
    public fun actionGlobalRecipes(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalRecipes)
    /**
     * via may be null; query and findMethod may not.
     */
    public fun actionGlobalSearch(query: String, findMethod: FindMethod, via: Via?): NavDirections =
        ActionGlobalSearch(query, findMethod, via)
    public fun actionGlobalSettings(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalSettings)
    public fun actionGlobalShare(shareSNSType: ShareSNSType, loggingContext: LoggingContext): NavDirections =
        ActionGlobalShare(shareSNSType, loggingContext)
    public fun actionGlobalUserProfile(userId: UserId, loggingContext: LoggingContext): NavDirections =
        ActionGlobalUserProfile(userId, loggingContext)
    /**
     * The overload is chosen by parameter types: (UserId, String, FindMethod) picks this class,
     * and (UserId, LoggingContext) picks the one above. A call such as actionGlobalUserProfile(id,
     * "name", method) sends userName and findMethod rather than loggingContext.
     */
    public fun actionGlobalUserProfile(userId: UserId, userName: String, findMethod: FindMethod): NavDirections =
        ActionGlobalUserProfileUserIdUserName(userId, userName, findMethod)
    public fun actionHome(): NavDirections = ActionOnlyNavDirections(R.id.actionHome)
    /**
     * The array is forwarded by reference, not copied.
     */
    public fun actionImageViewer(imageUrls: Array<String>, position: Int): NavDirections =
        ActionImageViewer(imageUrls, position)
    public fun actionInAppBrowser(bundle: InAppBrowserBundle): NavDirections =
        ActionInAppBrowser(bundle)
    /**
     * recipeId may be null and is forwarded as is.
     */
    public fun actionMediaChooser(launchFrom: MediaChooserLaunchFrom, recipeId: RecipeId?): NavDirections =
        ActionMediaChooser(launchFrom, recipeId)
    public fun actionMediaViewer(mediaAttachments: Array<MediaAttachment>, position: Int): NavDirections =
        ActionMediaViewer(mediaAttachments, position)
    public fun actionNext(navigationArgument: String): NavDirections =
        ActionNext(navigationArgument)
    public fun actionObvoZo(bundle: ObvoZoBundle): NavDirections =
        ActionObvoZo(bundle)
    /**
     * The findMethod parameter is com.torvera.android.entity.FindMethod, not the imported
     * FindMethod that actionCookbookDetail and actionGlobalSearch take, so a value for one cannot
     * be passed to the other.
     */
    public fun actionPaywall(findMethod: com.torvera.android.entity.FindMethod, via: Via, cta: String, paywallContent: PaywallContent, subscriptionSource: SubscriptionSource): NavDirections =
        ActionPaywall(findMethod, via, cta, paywallContent, subscriptionSource)
    /**
     * The code argument ends up under the key verificationId.
     */
    public fun actionPhoneNumberVerification(code: String): NavDirections =
        ActionPhoneNumberVerification(code)
    public fun actionReactersList(resourceId: String, resourceType: ReactionResourceType, loggingContext: LoggingContext?): NavDirections =
        ActionReactersList(resourceId, resourceType, loggingContext)
    public fun actionRecipeReport(recipeId: RecipeId, userId: UserId): NavDirections =
        ActionRecipeReport(recipeId, userId)
    public fun actionRecipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionRecipeView(recipeViewBundle)
    /**
     * This is the (Via, RecipeId) overload; it shares actionRecipeView with the RecipeViewBundle
     * overload above but produces different keys.
     */
    public fun actionRecipeView(via: Via, recipeId: RecipeId): NavDirections =
        ActionRecipeViewViaRecipeId(via, recipeId)
    public fun actionReportContent(reportContentType: ReportContentType, contentId: String): NavDirections =
        ActionReportContent(reportContentType, contentId)
    public fun actionSendText(message: String, title: String): NavDirections =
        ActionSendText(message, title)
    public fun actionSettings(): NavDirections = ActionOnlyNavDirections(R.id.actionSettings)
    /**
     * Unlike actionGlobalShare, takes no LoggingContext.
     */
    public fun actionShare(shareSNSType: ShareSNSType): NavDirections =
        ActionShare(shareSNSType)
    public fun actionTipDetail(tipId: CookingTipId): NavDirections =
        ActionTipDetail(tipId)
    public fun actionTipEditor(): NavDirections = ActionOnlyNavDirections(R.id.actionTipEditor)
    public fun actionToAlmeRex(almeRexBundle: AlmeRexBundle): NavDirections =
        ActionToAlmeRex(almeRexBundle)
    public fun actionToCreateRecipe(): NavDirections = ActionOnlyNavDirections(R.id.actionToCreateRecipe)
    public fun actionToDialog(titleText: String, messageText: String): NavDirections =
        ActionToDialog(titleText, messageText)
    public fun actionToLogin(): NavDirections = ActionOnlyNavDirections(R.id.actionToLogin)
    public fun actionToLorvibex(lorvibexId: LorvibexId): NavDirections =
        ActionToLorvibex(lorvibexId)
    public fun actionToMore(profileType: String): NavDirections =
        ActionToMore(profileType)
    /**
     * Same signature and key as MainNavDirections.actionToRecipe.
     */
    public fun actionToRecipe(recipeId: RecipeId): NavDirections =
        ActionToRecipe(recipeId)
    public fun actionToRecipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionToRecipeView(recipeViewBundle)
    public fun actionToSettings(userProfileType: String): NavDirections =
        ActionToSettings(userProfileType)
    public fun actionToWebView(url: String): NavDirections =
        ActionToWebView(url)
    /**
     * source is required alongside userId.
     */
    public fun actionUnblockDialog(userId: UserId, source: UnblockDialogSource): NavDirections =
        ActionUnblockDialog(userId, source)
    public fun actionUserProfile(userId: UserId): NavDirections =
        ActionUserProfile(userId)
    /**
     * This is the UserProfileComposeBundle overload; both actionUserProfile overloads navigate by
     * the id actionUserProfile.
     */
    public fun actionUserProfile(bundle: UserProfileComposeBundle): NavDirections =
        ActionUserProfileBundle(bundle)
    public fun actionValriliaList(bundle: ValriliaListBundle): NavDirections =
        ActionValriliaList(bundle)
    public fun actionWebView(url: String): NavDirections =
        ActionWebView(url)
    /**
     * toLogging and toPerkDetails drop the action prefix; toLogging accepts a null loggingContext
     * and forwards it.
     */
    public fun toLogging(loggingContext: LoggingContext?): NavDirections =
        ActionToLogging(loggingContext)
    public fun toPerkDetails(bundle: PerkDetailsBundle): NavDirections =
        ActionToPerkDetails(bundle)
  }
}
